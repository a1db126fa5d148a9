/*
 * Posts to "leaderboard" with the player's fbid and the rank activity code. The callback parses
 * the answer on demand through getResponseObj.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.utils.EfunInviteHelper;

import org.json.JSONObject;

public class GetLeaderBoardCmd extends InvitePostCmd {

	public GetLeaderBoardCmd(Context context, FullFriends fullFriends) {
		super(context, "leaderboard", fullFriends);
		params.put("activityCode", EfunInviteHelper.getActivityCodeRank(context));
	}

	/** Null when the server gave no answer, or one that is not JSON. */
	public GetLeaderBoardResponse getResponseObj() {
		try {
			// Parsed anew on each call, so every call returns a separate object. A null response
			// also throws here and yields null.
			return new GetLeaderBoardResponse(new JSONObject(response));
		} catch (Exception e) {
			return null;
		}
	}
}
