/*
 * Builds the shared FullFriends from the launch intent and publishes it through a static field for
 * the fragments. It then shows SendRewardFragment over the whole content area.
 */
package com.talnora.invite.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.ui.fragment.SendRewardFragment;

/**
 * The send-gift screen. The game starts it with the player's "fbid", "name" and "inviteCount".
 */
public class InviteActivity extends Activity {

	/**
	 * Static so that fragments can reach it without arguments. Every onCreate replaces it,
	 * including after a rotation, which resets the friends and rewards gathered so far.
	 */
	public static FullFriends fullFriends;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookFriend me = new FacebookFriend();
		me.setFbid(getIntent().getStringExtra("fbid"));
		me.setName(getIntent().getStringExtra("name"));
		fullFriends = new FullFriends(me);
		// When the intent has no inviteCount extra, the count reads as 0.
		fullFriends.getRewards().setInviteCount(getIntent().getIntExtra("inviteCount", 0));
		// On recreation the fragment manager restores the fragment by itself; adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new SendRewardFragment()).commit();
		}
	}
}
