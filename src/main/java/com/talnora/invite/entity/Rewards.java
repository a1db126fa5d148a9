/*
 * The player's invite count, set from the launch intent, and the gifts waiting to be received.
 */
package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Rewards {

	private int inviteCount;
	private List<Reward> receiveGiftList = new ArrayList<Reward>();

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public List<Reward> getReceiveGiftList() {
		return receiveGiftList;
	}

	/** Rewards still to receive come first; the order is otherwise kept. */
	public void sortDefaultRewardlist() {
		// Collections.sort is stable and false orders before true, so [received A, pending B,
		// received C] becomes [B, A, C].
		Collections.sort(receiveGiftList, new Comparator<Reward>() {
			@Override
			public int compare(Reward r1, Reward r2) {
				return Boolean.compare(r1.isReceiveState(), r2.isReceiveState());
			}
		});
	}
}
