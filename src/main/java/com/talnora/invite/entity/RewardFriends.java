/*
 * Holds the friends to send gifts to, in a mutable list that callers fill directly.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

public class RewardFriends {

	private List<FacebookFriend> sendGiftFriendList = new ArrayList<FacebookFriend>();

	public List<FacebookFriend> getSendGiftFriendList() {
		return sendGiftFriendList;
	}
}
