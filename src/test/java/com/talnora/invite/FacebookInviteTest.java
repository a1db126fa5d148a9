/*
 * Checks the invite helpers against one Robolectric activity. FBUtils turns invitable friends into
 * FacebookFriend entries and sends invites. EfunInviteHelper maps the saved notice type to
 * activity codes. ConfigUtils picks the invite URL from the Efun.db store. The shared listener
 * appends every callback to told, so each test asserts on the exact sequence of fbids or error
 * strings received. Tests that point the efun.facebook.data property at a missing file clear it in
 * finally, so later lookups read the default friend data again.
 */
package com.talnora.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookInviteTest {

	/**
	 * JUnit makes a fresh test instance per test, so each test gets its own activity. The default
	 * codes expected with nothing saved rely on Robolectric resetting the stored settings between
	 * tests.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/** What the listener was told: the invited fbids, or the error text. */
	private final List<String> told = new ArrayList<String>();
	/**
	 * Only the list and error overloads record anything; a single-friend completion is ignored, as
	 * none of these tests expect one.
	 */
	private final FriendService.FBServiceListener listener = new FriendService.FBServiceListener() {
		public void onComplete(FacebookFriend friend) {
		}

		public void onComplete(List<FacebookFriend> friends) {
			for (FacebookFriend friend : friends) {
				told.add(friend.getFbid());
			}
		}

		public void onComplete(String errMsg) {
			told.add(errMsg);
		}
	};

	/**
	 * With a null listener the results arrive only through the filled list; the first test expects
	 * three entries in file order.
	 */
	private List<FacebookFriend> invitable() {
		List<FacebookFriend> friends = new ArrayList<FacebookFriend>();
		FBUtils.findFacebookInvitableFriends(activity, friends, null, null);
		return friends;
	}

	@Test
	public void invitableFriendsCarryInviteCodeNameAndPicture() {
		List<FacebookFriend> friends = invitable();

		assertEquals(3, friends.size());
		// Index 1 is the second invitable entry; its invite code, name and picture URL must all
		// come through from the friend data.
		assertEquals("inv-20002", friends.get(1).getInvitecode());
		assertEquals("Ivy Cole", friends.get(1).getName());
		assertEquals("https://pictures.invalid/20002.jpg", friends.get(1).getImageuri());

		// A data file that cannot be read makes the lookup fail. With a listener given, the
		// failure reaches onComplete(String) as the one recorded string.
		System.setProperty("efun.facebook.data", "missing.json");
		try {
			FBUtils.findFacebookInvitableFriends(activity, new ArrayList<FacebookFriend>(), listener, null);
		} finally {
			System.clearProperty("efun.facebook.data");
		}
		assertEquals(Arrays.asList("find invitable friends error!"), told);
	}

	@Test
	public void invitingSendsTheSavedContentOnlyAndReportsErrors() {
		// An empty fbInviteContent must stop the invite before anything is sent, so the listener
		// hears nothing at all, not even an error.
		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"FbInvite\",\"fbInviteContent\":\"\"}");
		FBUtils.inviteFriends(activity, listener, invitable().subList(0, 2));
		assertEquals(0, told.size());

		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"FbInvite\",\"fbInviteContent\":\"Play with me\"}");
		// A fresh list is built here because the assertion below checks that inviting leaves the
		// caller's list at two entries.
		List<FacebookFriend> chosen = invitable().subList(0, 2);
		FBUtils.inviteFriends(activity, listener, chosen);
		// The listener records getFbid of each reported friend, and those are expected to be the
		// two invite codes, in the order chosen.
		assertEquals(Arrays.asList("inv-20001", "inv-20002"), told);
		assertEquals(2, chosen.size());

		told.clear();
		// An invite code not among the invitable ones makes the whole request fail, reported as
		// one generic error string.
		FacebookFriend stranger = new FacebookFriend();
		stranger.setInvitecode("inv-99999");
		FBUtils.inviteFriends(activity, listener, new ArrayList<FacebookFriend>(Arrays.asList(stranger)));
		assertEquals(Arrays.asList("invite unknow error!"), told);
	}

	@Test
	public void noticeTypesGiveActivityCodesAndFallBackToStrings() {
		assertEquals("GameFbRank", EfunInviteHelper.getActivityCodeRank(activity));
		assertEquals("GameFbInvite", EfunInviteHelper.getActivityCodeInvite(activity));

		// The notice type is matched without regard to case: lower-case serialfbinvite still
		// yields the Serial codes.
		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"serialfbinvite\"}");
		assertEquals("SerialFbRank", EfunInviteHelper.getActivityCodeRank(activity));
		assertEquals("SerialFbInvite", EfunInviteHelper.getActivityCodeInvite(activity));

		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"FlawFbInvite\"}");
		assertEquals("FlawFbRank", EfunInviteHelper.getActivityCodeRank(activity));
		assertEquals("FlawFbInvite", EfunInviteHelper.getActivityCodeInvite(activity));

		// A type that matches none of the known ones falls back to the Game codes, the same as
		// when nothing was saved.
		EfunInviteHelper.saveInviteSwitch(activity, "{\"activityNoticeType\":\"Other\"}");
		assertEquals("GameFbRank", EfunInviteHelper.getActivityCodeRank(activity));
	}

	@Test
	public void inviteUrlPrefersDynamicThenSpare() {
		// With no URL saved in Efun.db an empty result is expected.
		assertEquals("", ConfigUtils.getConfigedInviteUrl(activity));

		EfunDatabase.saveSimpleInfo(activity, "Efun.db", EfunDynamicUrl.EFUN_FB_SPARE_URL, "http://localhost:8081/");
		assertEquals("http://localhost:8081/", ConfigUtils.getConfigedInviteUrl(activity));

		// Once the preferred URL is saved it wins over the spare one, which stays stored.
		EfunDatabase.saveSimpleInfo(activity, "Efun.db", EfunDynamicUrl.EFUN_FB_PREFERRED_URL, "http://localhost:8080/");
		assertEquals("http://localhost:8080/", ConfigUtils.getConfigedInviteUrl(activity));
	}
}
