/*
 * Only declares the callback that receives a loaded friend list.
 */
package com.talnora.invite.dao;

import com.talnora.invite.entity.FacebookFriend;

import java.util.List;

public class FriendDao {

	public interface FBFriendDaoListener {
		void onComplete(List<FacebookFriend> friends);
	}
}
