/*
 * The metrics are captured once, in the constructor, so a new instance is needed to see sizes
 * after a rotation.
 */
package com.talnora.invite.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The screen's size in pixels and inches, read from the activity's display when created. */
public class EfunUiScreenUtil {

	private DisplayMetrics dm = new DisplayMetrics();

	public EfunUiScreenUtil(Activity activity) {
		// The default display's metrics describe the app's area, which can leave out system bars.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	public int getPxWidth() {
		return dm.widthPixels;
	}

	public int getPxHeight() {
		return dm.heightPixels;
	}

	public float getInchWidth() {
		// xdpi is the physical density across, so 1080 px at 480 dpi gives 2.25 inches.
		return dm.widthPixels / dm.xdpi;
	}

	public float getInchHeight() {
		return dm.heightPixels / dm.ydpi;
	}

	/** A square screen counts as portrait. */
	public boolean isPortrait() {
		return dm.widthPixels <= dm.heightPixels;
	}
}
