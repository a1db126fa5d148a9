/*
 * Forcing isFocused to true lets several marquees scroll at once, without any of them taking real
 * focus.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.widget.TextView;

/** A TextView whose marquee keeps scrolling: it always reports that it has focus. */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
