/*
 * One gift in the receive list. A receiveState of false marks a gift still to receive, which
 * Rewards.sortDefaultRewardlist puts first.
 */
package com.talnora.invite.entity;

public class Reward {

	/**
	 * The only reward type defined here: a gift that a friend sent.
	 */
	public static final int REWARDTYPE_GIFT_FROM_FRIEND = 1;

	private int rewardType;
	private FacebookFriend fromFriend;
	private boolean receiveState;

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public void setFromFriend(FacebookFriend fromFriend) {
		this.fromFriend = fromFriend;
	}

	public boolean isReceiveState() {
		return receiveState;
	}

	public void setReceiveState(boolean receiveState) {
		this.receiveState = receiveState;
	}
}
