/*
 * Checks EfunWechatShareHelper's webpage shares under Robolectric. Whether WeChat is installed
 * decides whether a broadcast goes out, and each share reports its outcome once to the listener.
 * The listener appends every result to outcomes, so the tests compare the results in call order.
 * Sent intents are read back from the application's recorded broadcasts.
 */
package com.talnora.mmsdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;

import com.talnora.mmsdk.share.callback.EfunWechatListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Boolean> outcomes = new ArrayList<Boolean>();
	private final EfunWechatListener listener = new EfunWechatListener() {
		public void onShareFinish(boolean success) {
			outcomes.add(success);
		}
	};

	@Test
	public void sharesReachWechatWithTheirSceneTextAndThumbnail() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Registering the package with the shadow package manager is what makes WeChat count as
		// installed; the second test leaves this out.
		shadowOf(app.getPackageManager()).installPackage(wechat);

		EfunWechatShareHelper.shareWebpage2Session(app, "https://game.example/event", "Join", "Play with me", listener);
		EfunWechatShareHelper.shareWebpage2Timeline(app, "https://game.example/event", "Join", "Play with me", listener);

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(2, sent.size());
		// Session shares carry scene 0 and timeline shares scene 1. With -1 as the default, a
		// missing extra fails the check.
		assertEquals(0, sent.get(0).getIntExtra("scene", -1));
		assertEquals(1, sent.get(1).getIntExtra("scene", -1));
		assertEquals("com.tencent.mm", sent.get(1).getPackage());
		assertEquals("Play with me", sent.get(1).getStringExtra("description"));
		assertEquals("https://game.example/event", sent.get(1).getStringExtra("webpageUrl"));
		// The thumbnail must be image bytes that BitmapFactory can decode, not just any non-empty
		// array.
		byte[] thumb = sent.get(1).getByteArrayExtra("thumbData");
		assertNotNull(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
		assertEquals("[true, true]", outcomes.toString());
	}

	@Test
	public void nothingIsSentWithoutWechat() {
		EfunWechatShareHelper.shareWebpage2Session(app, "https://game.example/event", "Join", "Play with me", listener);

		// Without WeChat nothing is broadcast, and the listener still hears once, with false.
		assertEquals(0, shadowOf(app).getBroadcastIntents().size());
		assertEquals("[false]", outcomes.toString());
	}
}
