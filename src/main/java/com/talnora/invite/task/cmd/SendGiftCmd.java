/*
 * Adds the invite activity code and the gift target's fbid to the player's request, and turns the
 * answer into a BaseResponse.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.response.BaseResponse;
import com.talnora.invite.utils.EfunInviteHelper;
import com.talnora.invite.utils.FBControls;

import org.json.JSONObject;

/** Sends a gift to the full list's gift friend. Without an answer, sgResponse holds the network error. */
public class SendGiftCmd extends InvitePostCmd {

	public BaseResponse sgResponse;

	public SendGiftCmd(Context context, FullFriends fullFriends) {
		super(context, "sendGift", fullFriends);
		params.put("activityCode", EfunInviteHelper.getActivityCodeInvite(context));
		// Throws if giftToFriend is null, so it must be set before this command is built.
		params.put("giftFbid", fullFriends.getGiftToFriend().getFbid());
		// Preset with an empty code and the localized network-error text, so a failed post still
		// leaves a readable message whose code is not "1000".
		sgResponse = new BaseResponse("", FBControls.instance().createString(context, "com_talnora_invite_network_error"));
	}

	@Override
	public void execute() throws Exception {
		super.execute();
		if (response != null) {
			// An answer that is not JSON throws here, and EfunCommandExecute only logs it, so the
			// preset network error stays in place.
			sgResponse = new BaseResponse(new JSONObject(response));
		}
	}
}
