/*
 * Lays its three children out top to bottom, centred, and sizes them from the screen figures
 * BaseLinearLayout computed. The fields are public so an adapter can fill them.
 */
package com.talnora.invite.ui.view.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.efun.EfunProfilePictureView;
import com.talnora.invite.ui.view.base.BaseLinearLayout;

/** One cell of the send-gift grid: the friend's picture, name and the gift button. */
public class SendRewardAdapterView extends BaseLinearLayout {

	public EfunProfilePictureView invite_fbicon;
	public TextView invite_fbname;
	public TextView send_txt;

	public SendRewardAdapterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// A sixth of the screen's shorter side: on a 1080x1920 screen the picture is 180 px
		// square.
		int size = Math.min(mWidth, mHeight) / 6;

		invite_fbicon = new EfunProfilePictureView(mContext);
		addView(invite_fbicon, new LayoutParams(size, size));

		invite_fbname = new TextView(mContext);
		// A single line keeps every cell the same height, however long the name.
		invite_fbname.setSingleLine();
		invite_fbname.setGravity(Gravity.CENTER);
		addView(invite_fbname, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		send_txt = new TextView(mContext);
		send_txt.setTextColor(Color.WHITE);
		send_txt.setGravity(Gravity.CENTER);
		// The button is twice the picture's width, 360 px on a 1080-wide screen. It sits below the
		// name with a gap of marginSize, which is 27 px there.
		LayoutParams params = new LayoutParams(size * 2, LayoutParams.WRAP_CONTENT);
		params.topMargin = marginSize;
		addView(send_txt, params);
	}
}
