/*
 * Each test plays one caller against a Robolectric activity and prints what comes back rather than
 * asserting. invites configures storage and drives the friend and invite flow. wechat shares
 * before and after a WeChat package appears. engine builds an OBB patch and waits for ObbCombin to
 * apply it. popup opens and closes an InformaView. JUnit makes a new instance per test, so each
 * test gets its own activity.
 */
package com.talnora.invite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.ui.view.InformaView;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBUtils;
import com.talnora.mmsdk.share.EfunWechatShareHelper;
import com.talnora.mmsdk.share.callback.EfunWechatListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.util.Download;
import com.unity3d.util.ObbCombin;
import com.unity3d.util.XGSdkUtils;

import io.sigpipe.jbsdiff.Diff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's examples, each playing a caller's part: mvn -q test -Dtest=Examples#NAME with NAME
 * one of invites, wechat, engine, popup.
 */
@RunWith(RobolectricTestRunner.class)
public class Examples {

	/**
	 * setup() runs the activity through create, start and resume, so its window and display
	 * metrics are ready for the views.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void invites() {
		// Stores the invite switch JSON through EfunInviteHelper, then prints the two activity
		// codes read back from it.
		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"SerialFbInvite\",\"fbInviteContent\":\"Come and play with me!\"}");
		System.out.println("activity codes: " + EfunInviteHelper.getActivityCodeRank(activity) + ", " + EfunInviteHelper.getActivityCodeInvite(activity));
		// Puts an address under the spare-URL key of Efun.db, the store EfunDynamicUrl reads,
		// before asking ConfigUtils for the invite base URL.
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", EfunDynamicUrl.EFUN_FB_SPARE_URL, "http://localhost:8081/invite/");
		System.out.println("invite server: \"" + ConfigUtils.getConfigedInviteUrl(activity) + "\"");
		List<FacebookFriend> invitable = new ArrayList<FacebookFriend>();
		// The list is read back after the call, so found friends arrive in it; each one is printed
		// with its invite code, name and picture URI.
		FBUtils.findFacebookInvitableFriends(activity, invitable, null, null);
		for (FacebookFriend friend : invitable) {
			System.out.println("invitable: " + friend.getInvitecode() + " " + friend.getName() + " " + friend.getImageuri());
		}
		// subList(0, 2) invites the first two invitable friends; it throws
		// IndexOutOfBoundsException if fewer than two were found.
		FBUtils.inviteFriends(activity, new FriendService.FBServiceListener() {
			public void onComplete(FacebookFriend friend) {
			}

			// Only the list outcome and the error message are printed; the single-friend outcome
			// does nothing.
			public void onComplete(List<FacebookFriend> friends) {
				for (FacebookFriend friend : friends) {
					System.out.println("listener: invited " + friend.getFbid());
				}
			}

			public void onComplete(String errMsg) {
				System.out.println("listener: " + errMsg);
			}
		}, invitable.subList(0, 2));
	}

	@Test
	public void wechat() {
		EfunWechatListener listener = new EfunWechatListener() {
			public void onShareFinish(boolean success) {
				System.out.println("listener: sent to WeChat " + success);
			}
		};
		// This first share runs before any package named com.tencent.mm exists, so the listener
		// sees the not-installed case.
		EfunWechatShareHelper.shareWebpage2Session(activity, "https://game.example/event", "Join me", "A gift waits for you", listener);
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// From here on, package-manager lookups of com.tencent.mm succeed, the same check
		// ApkUtil.isInstallApp makes.
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		// With WeChat present, one chat share and one timeline share follow.
		EfunWechatShareHelper.shareWebpage2Session(activity, "https://game.example/event", "Join me", "A gift waits for you", listener);
		EfunWechatShareHelper.shareWebpage2Timeline(activity, "https://game.example/event", "Join me", "A gift waits for you", listener);
		// Lists every broadcast the application sent during the test; the scene prints -1 when
		// that extra is absent.
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			System.out.println("WeChat got: scene " + sent.getIntExtra("scene", -1) + ", " + sent.getStringExtra("title") + " / "
					+ sent.getStringExtra("description") + " / " + sent.getStringExtra("webpageUrl") + ", thumbnail "
					+ sent.getByteArrayExtra("thumbData").length + " bytes");
		}
	}

	@Test
	public void engine() throws Exception {
		// The activity and both versions are set before ObbCombin starts; the OBB file names below
		// follow these same numbers.
		UnityPlayer.currentActivity = activity;
		Download.versionRes = 7;
		Download.versionUpdateRes = 8;
		// The per-app OBB folder, Android/obb/<package>, on external storage.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName());
		dir.mkdirs();
		byte[] oldObb = "assets of version 7".getBytes("UTF-8");
		byte[] newObb = "assets of version 8 with the new season".getBytes("UTF-8");
		// The installed OBB follows the main.<version>.<package>.obb pattern, so its 7 matches
		// versionRes.
		Files.write(new File(dir, "main.7." + activity.getPackageName() + ".obb").toPath(), oldObb);
		ByteArrayOutputStream patch = new ByteArrayOutputStream();
		// jbsdiff writes a binary patch that turns the version 7 bytes into the version 8 bytes.
		Diff.diff(oldObb, newObb, patch);
		File patchFile = new File(dir, "main.1." + activity.getPackageName() + ".patch");
		Files.write(patchFile.toPath(), patch.toByteArray());

		// The loop below polls every 20 ms, for as long as it takes, and ends only once
		// GetfinishedUpdate is true and the patch file no longer exists.
		ObbCombin.StartObbCombin();
		while (!ObbCombin.GetfinishedUpdate() || patchFile.exists()) {
			Thread.sleep(20);
		}
		// The result is read as main.8.<package>.obb, the name for versionUpdateRes, and compared
		// byte for byte. The listing shows what else remains in the folder.
		byte[] made = Files.readAllBytes(new File(dir, "main.8." + activity.getPackageName() + ".obb").toPath());
		System.out.println("new OBB matches: " + Arrays.equals(newObb, made) + "; left in the OBB folder: " + Arrays.toString(dir.list()));
		// Called with a numeric id and a key exactly as written; nothing it returns is checked.
		XGSdkUtils.initSDK(2100000001L, "access-key");
		System.out.println();
	}

	/**
	 * The qualifiers give an mdpi screen, where one dp is one pixel, so the panel is sized for a
	 * 1080x1920 px portrait display.
	 */
	@Test
	@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
	public void popup() {
		// The panel is the whole content view, so its parent is the content frame that the close
		// listener removes it from.
		final InformaView panel = new InformaView(activity);
		activity.setContentView(panel);
		WebView web = panel.getWebView();
		// Inline HTML with a null base URL. Robolectric's WebView shadow records the data instead
		// of rendering it, and the print reads that record back.
		web.loadDataWithBaseURL(null, "<h1>Season event</h1><p>Invite friends, win gold.</p>", "text/html", "UTF-8", null);
		// Closing removes the panel from its parent, after which getParent returns null; the last
		// print shows this as false.
		panel.getColseImageView().setOnClickListener(v -> ((ViewGroup) panel.getParent()).removeView(panel));
		// The panel's first child is its box. Its layout width and height print as pixels, or as
		// -1 and -2 for MATCH_PARENT and WRAP_CONTENT.
		ViewGroup.LayoutParams box = panel.getChildAt(0).getLayoutParams();
		System.out.println("box " + box.width + "x" + box.height + ", loaded: " + shadowOf(web).getLastLoadDataWithBaseURL().data);
		panel.getColseImageView().performClick();
		System.out.println("panel on screen after close: " + (panel.getParent() != null));
	}
}
