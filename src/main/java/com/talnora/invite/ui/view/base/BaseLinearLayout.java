/*
 * Both constructors run init, which reads the display once through EfunUiScreenUtil. It caches
 * width, height, orientation and a margin, which subclasses use to size children in their own
 * constructors.
 */
package com.talnora.invite.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

/**
 * A layout built in code and sized from the screen. The context must be an Activity.
 */
public class BaseLinearLayout extends LinearLayout {

	protected Context mContext;
	protected EfunUiScreenUtil mScreen;
	protected int mWidth;
	protected int mHeight;
	protected boolean isPortrait;
	/** A fortieth of the screen's shorter side. */
	protected int marginSize;

	public BaseLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// The cast throws ClassCastException for a context that is not an Activity, such as the
		// application context.
		mScreen = new EfunUiScreenUtil((Activity) context);
		mWidth = mScreen.getPxWidth();
		mHeight = mScreen.getPxHeight();
		isPortrait = mScreen.isPortrait();
		// For 1080x1920 the shorter side is 1080, giving a margin of 27 px; integer division drops
		// any remainder.
		marginSize = Math.min(mWidth, mHeight) / 40;
	}

	protected String createString(String name) {
		// Applies the FBControls language prefix to the name.
		return FBControls.instance().createString(mContext, name);
	}

	protected int createDrawable(String name) {
		// Returns 0 when no drawable has that name.
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}
}
