/*
 * Drives the send-gift screen end to end from a test. open stores the server URL in Efun.db,
 * starts InviteActivity with the player's fbid, name and invite count, and waits until the grid
 * has rows or a toast appears. idleUntil is the shared wait loop: it drains the main looper again
 * and again so that results posted from background work reach the views. print flattens the header
 * texts and each row's name, button label and enabled state into one string, which
 * SendGiftScreenTest compares whole.
 */
package com.talnora.invite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.ui.view.adapterview.SendRewardAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.InviteServer;

/**
 * The start: opens the send-gift screen as player 10001 against the Facebook and invite-server
 * stand-ins, prints it, sends a gift from the first "Send gift" row and prints the screen again.
 * Run with: mvn -q test -Dtest=InviteStart
 */
@RunWith(RobolectricTestRunner.class)
public class InviteStart {

	@Test
	public void start() throws Exception {
		InviteServer server = new InviteServer();
		FriendSendView screen = open(server.getUrl(), "10001");
		System.out.println(print(screen));
		// Only the first row whose button reads Send gift is clicked. The loop stops after one
		// gift, so the second print shows exactly one change.
		for (int i = 0; i < screen.getGridView().getChildCount(); i++) {
			final SendRewardAdapterView row = (SendRewardAdapterView) screen.getGridView().getChildAt(i);
			if ("Send gift".equals(row.send_txt.getText().toString())) {
				System.out.println("-- send gift to " + row.invite_fbname.getText());
				row.send_txt.performClick();
				// Any toast is taken as the sign that the send has finished.
				idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				break;
			}
		}
		System.out.println(print(screen));
		server.stop();
	}

	/** Points the app at the server, starts the screen as the game does and waits for the grid. */
	static FriendSendView open(String inviteUrl, String fbid) throws Exception {
		// The preferred URL is the one ConfigUtils returns first, so every invite request goes to
		// the given server.
		EfunDatabase.saveSimpleInfo(RuntimeEnvironment.getApplication(), "Efun.db", EfunDynamicUrl.EFUN_FB_PREFERRED_URL, inviteUrl);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
				.putExtra("fbid", fbid).putExtra("name", "Player One").putExtra("inviteCount", 4);
		// setup runs create, start and resume, so the screen's first requests have started before
		// this returns.
		InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
		// Taking the first child of the content frame assumes the activity sets a FriendSendView
		// as its whole content view.
		FriendSendView screen = (FriendSendView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Either outcome ends the wait: rows on success, a toast on error. This way the error
		// tests do not sit out the full ten seconds.
		idleUntil(() -> screen.getGridView().getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
		return screen;
	}

	/** Runs the main thread's work until done holds, while the commands run in the background. */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		// After ten seconds it gives up without failing; the caller's assertions then show what
		// went wrong.
		long end = System.currentTimeMillis() + 10000;
		do {
			// Each round runs whatever background threads have posted since the last round; the
			// sleep gives those threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (!done.call() && System.currentTimeMillis() < end);
	}

	/**
	 * Rows are read from the grid's child views, so only rows the GridView has laid out appear. A
	 * disabled button gets the (disabled) mark.
	 */
	static String print(FriendSendView screen) {
		StringBuilder out = new StringBuilder();
		out.append(screen.getInviteCount().getText()).append(" | ").append(screen.getSendReward().getText()).append(" | ")
				.append(screen.getSendTex().getText()).append(" | ").append(screen.getTxtTips().getText());
		GridView grid = screen.getGridView();
		for (int i = 0; i < grid.getChildCount(); i++) {
			SendRewardAdapterView row = (SendRewardAdapterView) grid.getChildAt(i);
			out.append("\n  ").append(row.invite_fbname.getText()).append(": [").append(row.send_txt.getText()).append(']')
					.append(row.send_txt.isEnabled() ? "" : " (disabled)");
		}
		return out.toString();
	}
}
