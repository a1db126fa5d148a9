/*
 * Checks the sizes InformaView gives its box and close button on a portrait screen of 1080 by 1920
 * dp. At mdpi one dp is one pixel, so the expected values are pixels.
 */
package com.talnora.invite.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InformaViewTest {

	@Test
	@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
	public void portraitBoxAndCloseButtonTakeTheirSizes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InformaView view = new InformaView(activity);
		activity.setContentView(view);

		LinearLayout.LayoutParams box = (LinearLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
		assertEquals(972, box.width);
		assertEquals(1080, box.height);
		assertEquals(420, box.topMargin);
		// Both sizes follow the screen height with integer division: 1920 / 18 is 106 and 1920 /
		// 11 is 174.
		assertEquals(1920 / 18, view.getColseImageView().getLayoutParams().width);
		assertEquals(1920 / 11, ((LinearLayout) view.getChildAt(0)).getChildAt(0).getLayoutParams().height);
	}
}
