/*
 * Parses the leaderboard answer: the base code and message, a remark, the send and draw counts,
 * and one FacebookFriend per array entry holding fbid, name and both statuses.
 */
package com.talnora.invite.task.response;

import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.LeaderBoardFriends;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GetLeaderBoardResponse extends BaseResponse {

	private String remark;
	private LeaderBoardFriends leaderboardList;
	/**
	 * Public counts read straight from the answer.
	 */
	public int sendCount;
	public int drawCount;

	public GetLeaderBoardResponse(JSONObject json) {
		super(json);
		remark = json.optString("remark");
		// optInt gives 0 for a missing or non-numeric count.
		sendCount = json.optInt("sendCount");
		drawCount = json.optInt("drawCount");
		List<FacebookFriend> friends = new ArrayList<FacebookFriend>();
		// When "leaderboard" is missing or is not an array, the list ends up empty rather than
		// null.
		JSONArray array = json.optJSONArray("leaderboard");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			FacebookFriend friend = new FacebookFriend();
			friend.setFbid(item.optString("fbid"));
			friend.setName(item.optString("name"));
			friend.setRebateStatus(item.optInt("rebateStatus"));
			friend.setDrawStatus(item.optInt("drawStatus"));
			friends.add(friend);
		}
		// The list keeps the server's order; LeaderBoardFriends.sort later moves the player to the
		// front.
		leaderboardList = new LeaderBoardFriends(friends);
	}

	public String getRemark() {
		return remark;
	}

	public LeaderBoardFriends getLeaderboardList() {
		return leaderboardList;
	}
}
