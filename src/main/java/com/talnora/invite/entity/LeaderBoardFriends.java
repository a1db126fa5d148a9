/*
 * Until sort is called, both fields refer to the same list. sort swaps in a new list and leaves
 * the server's list untouched.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-game friends that the invite server returned, in its order, and the list the screen
 * shows: after sort, the player first, then the friends in the server's order.
 */
public class LeaderBoardFriends {

	private List<FacebookFriend> friendListFromServer;
	private List<FacebookFriend> sortList;

	public LeaderBoardFriends(List<FacebookFriend> friendListFromServer) {
		this.friendListFromServer = friendListFromServer;
		this.sortList = friendListFromServer;
	}

	public List<FacebookFriend> getFriendListFromServer() {
		return friendListFromServer;
	}

	public List<FacebookFriend> getSortList() {
		return sortList;
	}

	public void sort(FacebookFriend me) {
		// A new list each time, so sorting again starts from the server's order. With a null me,
		// the copy keeps the server's order.
		sortList = new ArrayList<FacebookFriend>();
		for (FacebookFriend friend : friendListFromServer) {
			// Each friend whose fbid matches the player's moves to index 0, so a server order of
			// [A, me, B] becomes [me, A, B]. Each friend's fbid must not be null.
			if (me != null && friend.getFbid().equals(me.getFbid())) {
				sortList.add(0, friend);
			} else {
				sortList.add(friend);
			}
		}
	}
}
