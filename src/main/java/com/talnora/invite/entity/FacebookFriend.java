/*
 * Plain holder for one friend, filled from the launch intent, from the leaderboard answer or from
 * friend lookups. The status ints are copied from the server unchanged.
 */
package com.talnora.invite.entity;

public class FacebookFriend {

	/**
	 * The key that matches friends: LeaderBoardFriends.sort compares it with the player's fbid,
	 * and requests send it as "fbid" or "giftFbid".
	 */
	private String fbid;
	/**
	 * Sent next to fbid in the friend-list JSON.
	 */
	private String name;
	private boolean invitable;
	private boolean selected;
	/**
	 * Printed for each invitable friend in the invites example, along with name and imageuri.
	 */
	private String invitecode;
	private String imageuri;
	/** 3: a gift can be returned, 0: no gift sent yet, 2: a gift was sent. */
	private int rebateStatus;
	private int presenterStatus;
	/** 2: the friend's gift was received, 3: it waits to be received. */
	private int drawStatus;

	public String getFbid() {
		return fbid;
	}

	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInvitable(boolean invitable) {
		this.invitable = invitable;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getImageuri() {
		return imageuri;
	}

	public void setImageuri(String imageuri) {
		this.imageuri = imageuri;
	}

	public int getRebateStatus() {
		return rebateStatus;
	}

	public void setRebateStatus(int rebateStatus) {
		this.rebateStatus = rebateStatus;
	}

	public void setPresenterStatus(int presenterStatus) {
		this.presenterStatus = presenterStatus;
	}

	public int getDrawStatus() {
		return drawStatus;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}
}
