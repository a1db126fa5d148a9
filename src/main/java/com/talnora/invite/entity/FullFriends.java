/*
 * One instance per InviteActivity launch, created with the player and shared through that
 * activity's static field. The services read the player's fbid, the gift target and the new
 * friends from here when they build requests.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the invite screens share: the player, their Facebook friends, the friends found in
 * this run, the leaderboard from the server and the rewards.
 */
public class FullFriends {

	private FacebookFriend me;
	/**
	 * Null until setFbFriends is called; after that, getFbFriends and getLocalfileFriends return
	 * the same wrapper.
	 */
	private FBFriends fbFriends;
	/**
	 * Handed out live, so callers add to it directly. submitFriendList sends its current contents,
	 * and clearIncreasedFriendList empties it in place.
	 */
	private List<FacebookFriend> increasedFriendList = new ArrayList<FacebookFriend>();
	/**
	 * Null until a leaderboard answer is stored.
	 */
	private LeaderBoardFriends leaderBoardFriends;
	/**
	 * Must be set before a SendGiftCmd is built, because that command's constructor reads this
	 * friend's fbid.
	 */
	private FacebookFriend giftToFriend;
	/**
	 * Both reward holders are created with the object, so they are never null.
	 */
	private Rewards rewards = new Rewards();
	private RewardFriends rewardFriends = new RewardFriends();

	public FullFriends(FacebookFriend me) {
		this.me = me;
	}

	public FacebookFriend getMe() {
		return me;
	}

	public FBFriends getFbFriends() {
		return fbFriends;
	}

	public void setFbFriends(List<FacebookFriend> friends) {
		// Wraps the given list without copying it, replacing any earlier wrapper.
		fbFriends = new FBFriends(friends);
	}

	/** The friends saved to the local friend file: the Facebook friends last found. */
	public FBFriends getLocalfileFriends() {
		return fbFriends;
	}

	public List<FacebookFriend> getIncreasedFriendList() {
		return increasedFriendList;
	}

	public void clearIncreasedFriendList() {
		increasedFriendList.clear();
	}

	public LeaderBoardFriends getLeaderBoardFriends() {
		return leaderBoardFriends;
	}

	public void setLeaderBoardFriends(LeaderBoardFriends leaderBoardFriends) {
		this.leaderBoardFriends = leaderBoardFriends;
	}

	public FacebookFriend getGiftToFriend() {
		return giftToFriend;
	}

	public void setGiftToFriend(FacebookFriend giftToFriend) {
		this.giftToFriend = giftToFriend;
	}

	public Rewards getRewards() {
		return rewards;
	}

	public RewardFriends getRewardFriends() {
		return rewardFriends;
	}
}
