/*
 * Checks the Unity-side helpers without an engine. UnityPlayer.currentActivity is set to a
 * Robolectric activity, and System.out is swapped for a buffer. The tests expect each message to
 * Unity to appear in that text as a UnitySendMessage line and search it there. One test covers
 * merging an obb with a bsdiff patch, including a failed patch and a retry; the other covers
 * handing the push token to Unity.
 */
package com.unity3d.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import io.sigpipe.jbsdiff.Diff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {

	/**
	 * Kept so that restoreConsole can put the real stream back after every test.
	 */
	private final PrintStream console = System.out;
	/** What Unity was sent. */
	private final ByteArrayOutputStream unity = new ByteArrayOutputStream();

	@Before
	public void startEngine() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		System.setOut(new PrintStream(unity, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	@Test
	public void failedPatchKeepsItsFilesAndRetryGivesNewObb() throws Exception {
		// These versions name the files: the old obb is main.3 and the merged one must be main.4.
		Download.versionRes = 3;
		Download.versionUpdateRes = 4;
		String name = UnityPlayer.currentActivity.getPackageName();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + name);
		dir.mkdirs();
		File oldObb = new File(dir, "main.3." + name + ".obb");
		File patch = new File(dir, "main.1." + name + ".patch");
		byte[] oldData = "level data version three".getBytes("UTF-8");
		byte[] newData = "level data version four, with a new map".getBytes("UTF-8");
		Files.write(oldObb.toPath(), oldData);
		// The patch file holds text that is not a valid patch, so the first merge must fail.
		Files.write(patch.toPath(), "not a patch".getBytes("UTF-8"));

		ObbCombin.StartObbCombin();
		// The merge runs in the background. This polls for ShowFail for up to ten seconds (500
		// rounds of 20 ms), then waits a little longer so the failure path finishes before the
		// files are checked.
		for (int i = 0; i < 500 && !unity.toString().contains("ShowFail"); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		assertTrue(unity.toString().contains("UnitySendMessage UI Root (2D).ShowFail("));
		// After a failure both inputs stay on disk, so the merge can be tried again.
		assertTrue(oldObb.exists() && patch.exists());
		assertFalse(ObbCombin.GetfinishedUpdate());

		FileOutputStream out = new FileOutputStream(patch);
		// A real patch from the old bytes to the new ones, made with jbsdiff, replaces the bad
		// one.
		Diff.diff(oldData, newData, out);
		out.close();
		ObbCombin.StartObbCombin();
		for (int i = 0; i < 500 && !ObbCombin.GetfinishedUpdate(); i++) {
			Thread.sleep(20);
		}

		// On success the new obb holds exactly the new bytes, and the old obb and the patch are
		// deleted.
		assertArrayEquals(newData, Files.readAllBytes(new File(dir, "main.4." + name + ".obb").toPath()));
		assertTrue(unity.toString().contains("UnitySendMessage UI Root (2D).ShowSuccess("));
		assertFalse(oldObb.exists() || patch.exists());
	}

	@Test
	public void initSdkSendsThePushTokenToUnity() {
		// Called twice so the test can check that the second registration reports the same token
		// as the first.
		XGSdkUtils.initSDK(2100000001L, "access-key");
		XGSdkUtils.initSDK(2100000001L, "access-key");

		// \w+ matches the token up to the closing bracket; both finds must give the same value.
		Matcher sent = Pattern.compile("UnitySendMessage PlatformListener.OnInfoXGSuccess\\((\\w+)\\)").matcher(unity.toString());
		assertTrue(sent.find());
		String token = sent.group(1);
		assertTrue(sent.find());
		assertEquals(token, sent.group(1));
	}
}
