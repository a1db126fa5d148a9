/*
 * Small helpers for friend lists: a null-safe emptiness check, and saving the friend-list JSON to
 * shared preferences.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.invite.entity.FacebookFriend;

import java.util.List;

public class DataUtils {

	public static boolean friendListIsNULLOrEmpty(List<FacebookFriend> list) {
		return list == null || list.isEmpty();
	}

	/** Keeps the submitted friend list as the local friend file, under "EFUN_LOCAL_FRIEND_LIST" in "Efun.db". */
	public static void saveFriendListJsonToLocalFriendList(Context context, String json) {
		// Each save replaces the previous JSON completely.
		EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_LOCAL_FRIEND_LIST", json);
	}
}
