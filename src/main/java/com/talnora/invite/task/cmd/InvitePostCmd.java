/*
 * Builds the request URL by appending the method name to the configured invite base, and seeds
 * params with the player's fbid. Subclasses add their own entries before the command is executed.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.ConfigUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the player's request to a method of the invite server; the submit of the friend list is
 * this command as it is.
 */
public class InvitePostCmd extends EfunCommand {

	/**
	 * Callers add entries after construction and before handing the command to EfunCommandExecute;
	 * execute sends whatever the map holds at that moment.
	 */
	public final Map<String, String> params = new HashMap<String, String>();
	private String url;

	public InvitePostCmd(Context context, String method, FullFriends fullFriends) {
		url = ConfigUtils.getConfigedInviteUrl(context) + method;
		params.put("fbid", fullFriends.getMe().getFbid());
	}

	@Override
	public void execute() throws Exception {
		// Null when the post failed; subclasses check for that before parsing.
		response = EfunHttpUtil.efunPostRequest(url, params);
	}
}
