/*
 * The screens use this entry point for all friend work. Facebook lookups go to FBUtils. Each of
 * the three server calls builds a command carrying the player's fbid and runs it through
 * EfunCommandExecute, which hands the command back on the main thread. Calls queue behind one
 * another on that single executor.
 */
package com.talnora.invite.service;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.invite.entity.FBFriends;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.InvitePostCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendService {

	/**
	 * One listener for three outcomes: a single friend, a list of friends, or an error message.
	 */
	public interface FBServiceListener {
		void onComplete(FacebookFriend friend);

		void onComplete(List<FacebookFriend> friends);

		void onComplete(String errMsg);
	}

	public void findFriends(Activity activity, FullFriends fullFriends, FBServiceListener listener) {
		// Hands FBUtils a new empty list on every call, so nothing from an earlier lookup is
		// passed in.
		FBUtils.findFacebookFriends(activity, new ArrayList<FacebookFriend>(), listener, null);
	}

	/** Submits the friends found in this run, so the server knows who the player's friends are. */
	public void submitFriendList(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		// Posts to the invite base URL plus "submitFriends", carrying the player's fbid, the
		// invite activity code and the new friends.
		InvitePostCmd cmd = new InvitePostCmd(context, "submitFriends", fullFriends);
		cmd.params.put("activityCode", EfunInviteHelper.getActivityCodeInvite(context));
		// The JSON is built now, for example [{"fbid":"1","name":"Ann"}], so friends added to the
		// list after this call are not sent.
		cmd.params.put("friends", new FBFriends(fullFriends.getIncreasedFriendList()).getJsondata());
		EfunCommandExecute.execute(cmd, callBack);
	}

	public void getLeaderBoard(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		// The leaderboard command sets its own rank activity code.
		EfunCommandExecute.execute(new GetLeaderBoardCmd(context, fullFriends), callBack);
	}

	public void sendGift(Context context, FullFriends fullFriends, EfunCommandCallBack callBack) {
		// giftToFriend must be set first, because SendGiftCmd reads its fbid in the constructor.
		EfunCommandExecute.execute(new SendGiftCmd(context, fullFriends), callBack);
	}
}
