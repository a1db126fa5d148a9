/*
 * Builds a centered white popup card holding a title bar with a close button at its right edge and
 * a WebView that fills the rest. Only the single-argument constructor runs init, and the sizes
 * come from the base layout's mWidth, mHeight, isPortrait and marginSize. The getters hand the
 * close button and web view to callers, which attach their own behavior.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.ui.view.base.BaseLinearLayout;

public class InformaView extends BaseLinearLayout {

	private RelativeLayout layout;
	private ImageView colse_imageView;

	private LinearLayout linearLayout;
	private WebView mWebView;
	private LinearLayout webLinearLayout;

	private LayoutParams params;
	private RelativeLayout.LayoutParams layoutParams;

	public InformaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InformaView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);

		linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		linearLayout.setGravity(Gravity.CENTER);
		
		if (isPortrait) {
			// In portrait the card is 90% of the width wide and as tall as the width, and the top
			// margin centers it vertically: for 1080x1920 it is 972x1080 with a 420 px top margin.
			params = new LayoutParams((int)(mWidth*0.9), mWidth);
			
			params.topMargin = (mHeight - mWidth)/2;
			EfunLogUtil.logI("efun fbinvite", "params.topMargin : "+params.topMargin+"  mHeight : "+mHeight);
		} else {
			// In landscape the card is as wide as the screen height and 80% as tall, pushed down
			// by a twelfth of the height; for a height of 1080 that gives 1080x864 with a 90 px
			// top margin.
			params = new LayoutParams(mHeight, (int)(mHeight*0.8));
			params.topMargin = mHeight/12;
		}
		params.gravity = Gravity.CENTER_HORIZONTAL;
		addView(linearLayout, params);

		layout = new RelativeLayout(mContext);
		// The title bar is one eleventh of the screen height tall in both orientations.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				mHeight / 11);
		linearLayout.addView(layout, layoutParams);

		colse_imageView = new ImageView(mContext);
		
		if (isPortrait) { 
			// The close button is square, one eighteenth of the height in portrait (106 px for
			// 1920) and one fifteenth in landscape (72 px for 1080).
			layoutParams = new RelativeLayout.LayoutParams(mHeight / 18,
				mHeight / 18);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(mHeight / 15,
					mHeight / 15);
		}
		
		colse_imageView.setBackgroundResource(createDrawable("efun_social_popup_view_button_close"));

		// Half the base margin keeps the close button off the card's top and right edges.
		layoutParams.setMargins(0, marginSize / 2, marginSize / 2, 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(colse_imageView, layoutParams);

		webLinearLayout = new LinearLayout(mContext);
		// The params field is replaced here, so the card's own sizing above is not affected by
		// these match-parent values.
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		linearLayout.addView(webLinearLayout, params);

		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mWebView = new WebView(mContext);
		webLinearLayout.addView(mWebView, params);

	}

	public ImageView getColseImageView() {
		return colse_imageView;
	}

	public WebView getWebView() {
		return mWebView;
	}

}
