/*
 * Wraps the caller's list without copying it, so later changes to that list show up in size and in
 * the JSON.
 */
package com.talnora.invite.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The player's Facebook friends. The same list is what is submitted to the invite server and
 * saved to the local friend file, as getJsondata().
 */
public class FBFriends {

	private List<FacebookFriend> friendlist;

	public FBFriends(List<FacebookFriend> friendlist) {
		this.friendlist = friendlist;
	}

	public List<FacebookFriend> getFriendlist() {
		return friendlist;
	}

	public int size() {
		// The list must not be null; this and getJsondata call it directly.
		return friendlist.size();
	}

	public String getJsondata() {
		JSONArray array = new JSONArray();
		try {
			// Each friend becomes {"fbid": ..., "name": ...}; no other field is written.
			for (FacebookFriend friend : friendlist) {
				array.put(new JSONObject().put("fbid", friend.getFbid()).put("name", friend.getName()));
			}
		} catch (Exception e) {
			// On an error, the array built so far is still returned.
			e.printStackTrace();
		}
		return array.toString();
	}

	@Override
	public String toString() {
		return getJsondata();
	}
}
