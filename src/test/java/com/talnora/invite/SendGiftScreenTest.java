/*
 * Checks the send-gift screen against a new InviteServer for each test, always opened through
 * InviteStart.open. The tests cover the first load of header and grid, sending and returning
 * gifts, a gift the server refuses, and errors coming from the server, the network and the friend
 * data. The click helper resets toasts first, so the toast it waits for is the one caused by that
 * click.
 */
package com.talnora.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.EfunHttpUtil;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.ui.view.adapterview.SendRewardAdapterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.InviteServer;

@RunWith(RobolectricTestRunner.class)
public class SendGiftScreenTest {

	private InviteServer server;

	@Before
	public void startServer() throws Exception {
		// A new server for every test; stopServer stops it even when the test fails, as JUnit runs
		// @After methods regardless.
		server = new InviteServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private SendRewardAdapterView row(FriendSendView screen, int index) {
		return (SendRewardAdapterView) screen.getGridView().getChildAt(index);
	}

	private void click(SendRewardAdapterView row) throws Exception {
		// Without the reset, a toast left from opening or from an earlier click would end the wait
		// before this click's reply arrived.
		ShadowToast.reset();
		row.send_txt.performClick();
		InviteStart.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void openingFillsHeaderAndGridFromServer() throws Exception {
		FriendSendView screen = InviteStart.open(server.getUrl(), "10001");

		// The whole screen is compared as one string: the four header texts, then one line per row
		// with its button label. Ann Lee's row is already sent and so disabled.
		assertEquals("Friends invited: 4 | Send gift:100 Gold | Gifts left today: 3 | Gifts from friends to claim: 1"
				+ "\n  Cara Diaz: [Return gift]\n  Ben Park: [Send gift]\n  Dan Wu: [Send gift]\n  Ann Lee: [Sent] (disabled)",
				InviteStart.print(screen));
		// Opening also stores the friend list in Efun.db. Eve Moss has no row in the grid but must
		// be in the stored list.
		assertTrue(EfunDatabase.getSimpleString(RuntimeEnvironment.getApplication(), "Efun.db", "EFUN_LOCAL_FRIEND_LIST")
				.contains("Eve Moss"));
	}

	@Test
	public void sendingAndReturningGiftsTurnRowsToSent() throws Exception {
		FriendSendView screen = InviteStart.open(server.getUrl(), "10001");

		// Row 1 is Ben Park. Sending turns his button to Sent and lowers the count of gifts left
		// from 3 to 2.
		click(row(screen, 1));
		assertEquals("Gift sent to Ben Park", ShadowToast.getTextOfLatestToast());
		assertEquals("Sent", row(screen, 1).send_txt.getText().toString());
		assertEquals("Gifts left today: 2", screen.getSendTex().getText().toString());

		// Row 0, Cara Diaz, offers Return gift. Returning also counts as a sent gift: it takes the
		// count to 1 and disables the button.
		click(row(screen, 0));
		assertEquals("Gift sent to Cara Diaz", ShadowToast.getTextOfLatestToast());
		assertEquals("Sent", row(screen, 0).send_txt.getText().toString());
		assertEquals(false, row(screen, 0).send_txt.isEnabled());
		assertEquals("Gifts left today: 1", screen.getSendTex().getText().toString());
	}

	@Test
	public void refusedGiftLeavesButtonUsableAndShowsServerMessage() throws Exception {
		FriendSendView screen = InviteStart.open(server.getUrl(), "10001");
		Map<String, String> gift = new HashMap<String, String>();
		gift.put("fbid", "10001");
		gift.put("giftFbid", "10003");
		// Posts a gift from 10001 to 10003 straight to the server, so the server already holds
		// today's gift when the row's button asks again.
		EfunHttpUtil.efunPostRequest(server.getUrl() + "sendGift", gift);

		// Row 1 is expected to hit that refusal. The server's message is toasted, and the label,
		// the enabled state and the count stay as they were.
		click(row(screen, 1));

		assertEquals("You already sent a gift to Ben Park today", ShadowToast.getTextOfLatestToast());
		assertEquals("Send gift", row(screen, 1).send_txt.getText().toString());
		assertTrue(row(screen, 1).send_txt.isEnabled());
		assertEquals("Gifts left today: 3", screen.getSendTex().getText().toString());
	}

	@Test
	public void serverErrorsShowAsToasts() throws Exception {
		// An unknown player gets the server's own message as the toast and an empty grid.
		FriendSendView screen = InviteStart.open(server.getUrl(), "99999");
		assertEquals("Player 99999 is not known", ShadowToast.getTextOfLatestToast());
		assertEquals(0, screen.getGridView().getChildCount());

		// With the server stopped, the same open fails at the network level and shows a fixed
		// message instead of a server text.
		server.stop();
		ShadowToast.reset();
		InviteStart.open(server.getUrl(), "10001");
		assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());

		// Friend data that cannot be read also ends in the network message. The latest dialog must
		// no longer be showing afterwards.
		System.setProperty("efun.facebook.data", "missing.json");
		ShadowToast.reset();
		try {
			InviteStart.open(server.getUrl(), "10001");
		} finally {
			System.clearProperty("efun.facebook.data");
		}
		assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
