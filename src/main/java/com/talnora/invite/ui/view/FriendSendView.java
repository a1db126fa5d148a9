/*
 * Builds the send-gift screen in code: a header row with the invited-count label on one side and
 * the gift-name and send-count labels on the other, a tip label, and a two-column grid. init
 * creates every child view once, and initLayout detaches and re-adds them with sizes taken from a
 * screen area fitted to a 16:9 ratio. initLayout runs from both constructors and again on each
 * configuration change with freshly measured screen sizes, and the getters give the fragment the
 * labels and grid to fill.
 */
package com.talnora.invite.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.ui.view.base.BaseLinearLayout;
import com.talnora.invite.utils.EfunUITextSize;
import com.talnora.invite.utils.EfunUiScreenUtil;

public class FriendSendView extends BaseLinearLayout{

	private LinearLayout linearLayout;
	private RelativeLayout rewardRelativeLayout;
	
	private TextView inviteCount_tex;
	private TextView sendReward;
	private TextView send_tex;
	private TextView txtTips;
	
	/**
	 * Copied from mHeight once, when the base constructor has finished; onConfigurationChanged
	 * does not update it.
	 */
	public int iHeight=mHeight;
	
	private GridView gridView;
	
	public FriendSendView(Context context) {
		super(context);
		init();
		initLayout(mWidth, mHeight);
	}
	
	public FriendSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		initLayout(mWidth, mHeight);
	}

	private void init() {
		// The header row, tip label and grid are stacked in this order by initLayout.
		setOrientation(VERTICAL);
		
		linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		inviteCount_tex=new TextView(mContext);
		inviteCount_tex.setText("");
		inviteCount_tex.setPadding(0, 0, 0, 0);
		inviteCount_tex.setBackgroundColor(Color.rgb(116, 204, 231));
		// The default background is replaced by the color in the named string resource whenever
		// that resource is not empty; the same rule applies to the reward header background and
		// the tip text color.
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_invited_count_bg"))) {
			inviteCount_tex.setBackgroundColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_invited_count_bg")));
		}
		inviteCount_tex.setTextColor(Color.rgb(193, 230, 243));
		inviteCount_tex.getPaint().setFakeBoldText(true);
		inviteCount_tex.setGravity(Gravity.CENTER);
		
		rewardRelativeLayout=new RelativeLayout(mContext);
		rewardRelativeLayout.setBackgroundColor(Color.rgb(247, 90, 83));
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_reward_name_bg"))) {
			rewardRelativeLayout.setBackgroundColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_reward_name_bg")));
		}
		
		// Marquee scrolling in a TextView only runs on a single focused line, which is why
		// single-line, focusable and horizontal scrolling are all set.
		sendReward = new MarqueeTextView(mContext);
		sendReward.setText("");
		sendReward.setSingleLine();
		sendReward.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		sendReward.setFocusable(true);
		sendReward.setFocusableInTouchMode(true);
		sendReward.setHorizontallyScrolling(true);
		sendReward.setTextColor(Color.rgb(193, 230, 243)); 
		sendReward.getPaint().setFakeBoldText(true);
		sendReward.setGravity(Gravity.CENTER);
		sendReward.setPadding(0, 0, 0, 0);
		
		send_tex=new TextView(mContext);
		send_tex.setText(createString("com_talnora_invite_head_day_invite"));
		send_tex.getPaint().setFakeBoldText(true);
		send_tex.setTextColor(Color.rgb(193, 230, 243));
		send_tex.setGravity(Gravity.CENTER);
		send_tex.setPadding(0, 0, 0, 0);
		send_tex.setSingleLine();
		
		txtTips = new TextView(mContext);
		txtTips.setBackgroundResource(createDrawable("efun_social_reward_label_justnow"));
		txtTips.setText(createString("efun_invite_no_send_frind_reward"));
		txtTips.getPaint().setFakeBoldText(true);
		txtTips.setPadding(0, 0, 0, 0);
		txtTips.setTextColor(Color.rgb(240, 120, 31));
		if (!TextUtils.isEmpty(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_tips_label_text"))) {
			txtTips.setTextColor(Color.parseColor(EfunResourceUtil.findStringByName(mContext, "efun_invite_color_send_tips_label_text")));
		}
		txtTips.setGravity(Gravity.CENTER);
		
		
		gridView = new GridView(mContext);
		gridView.setNumColumns(2);
		// A transparent selector means tapping a grid cell draws no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void initLayout(int sWidth, int sHeight) {
		// Each call removes every child first, because a view that still has a parent cannot be
		// added again when the layout is rebuilt.
		removeAllViews();
		
		/** 判断是横屏还是竖屏 */
		boolean isPort = true;
		// A square screen counts as portrait.
		if (sWidth > sHeight) {
			isPort = false;
		}
		
		int vWidth = 0;
		int vHeight = 0;
		
		if (isPort) {// 竖屏
			// In portrait, a screen taller than 16:9 uses its full size, and otherwise the width
			// is taken from the height; for 1200x1920, 1920*9 is not above 1200*16, so vWidth
			// becomes 1920*9/16 = 1080.
			if (sHeight * 9 > sWidth * 16) {
				vWidth = sWidth;
				vHeight = sHeight;
			} else {
				vHeight = sHeight;
				vWidth = vHeight * 9 / 16;
			}
		} else {// 横屏
			// In landscape, a screen wider than 16:9 keeps its height and narrows the width; for
			// 2400x1080, 21600 > 17280, so vWidth becomes 1080*16/9 = 1920.
			if (sWidth * 9 > sHeight * 16) {
				vHeight = sHeight;
				vWidth = vHeight * 16 / 9;
			} else {// 宽高比不大于16:9 以宽进行布局
				vWidth = sWidth;
				vHeight = sHeight;
			}
		}
		
		int margin = 0;
		
		if (isPort) {
			// A 1080-wide portrait area gives a margin of 54, while the 1920-wide landscape area
			// gives 1920/50 = 38.
			margin = vWidth / 20;
		} else {
			margin = vWidth / 50;
		}
		
		LinearLayout.LayoutParams params = null;
		
		if (isPort) {
			// The header row takes 6.5% of the area height in portrait (124 px for 1920) and 9.5%
			// in landscape (102 px for 1080).
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(vHeight * 0.065));
		} else {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(vHeight * 0.095));
		}
		params.topMargin = margin;
		params.leftMargin = margin;
		params.rightMargin = margin;
		
		linearLayout.removeAllViews();
		addView(linearLayout, params);
		
		
		// Both header children share these params with weight 1, so they split the row into two
		// equal halves.
		LinearLayout.LayoutParams  params1= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1);
		
		params1.leftMargin = margin;
		params1.rightMargin = margin;
		inviteCount_tex.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 42));
		linearLayout.addView(inviteCount_tex,params1);
		
		rewardRelativeLayout.removeAllViews();
		linearLayout.addView(rewardRelativeLayout,params1);
		
		RelativeLayout.LayoutParams  params_sendReward= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params_sendReward.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		sendReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 42));
		rewardRelativeLayout.addView(sendReward,params_sendReward);
		
		RelativeLayout.LayoutParams  params_send= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params_send.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		send_tex.setTextSize(TypedValue.COMPLEX_UNIT_PX, EfunUITextSize.getTextSizeByPX(mContext, 49));
		rewardRelativeLayout.addView(send_tex,params_send);
		
		LinearLayout.LayoutParams paramsTips = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		paramsTips.topMargin=margin;
		// The tip label is inset twice the margin on each side, so it is narrower than the header
		// above it.
		paramsTips.leftMargin = 2 * margin;
		paramsTips.rightMargin = 2 * margin;
		addView(txtTips, paramsTips);
		
		LinearLayout.LayoutParams paramsGrid = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The grid gets side margins only in landscape; in portrait it spans the full width.
		if (!isPort) {
			paramsGrid.leftMargin = margin;
			paramsGrid.rightMargin = margin;
		}
		paramsGrid.topMargin = margin;
		paramsGrid.bottomMargin = margin;
		gridView.setVerticalSpacing(margin / 2);
		addView(gridView, paramsGrid);
	}
	
	public GridView getGridView() {
		return gridView;
	}
	public TextView getInviteCount(){
		return inviteCount_tex;
	}
	public TextView getSendReward() {
		return sendReward;
	}
	
	public TextView getSendTex() {
		return send_tex;
	}
	
	public TextView getTxtTips() {
		return txtTips;
	}
	

	@Override
	@SuppressLint("NewApi") 
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The screen is measured again so the layout uses the new orientation's sizes; this cast
		// needs the view to have been created with an Activity context.
		mScreen = new EfunUiScreenUtil((Activity) mContext);
		initLayout(mScreen.getPxWidth(), mScreen.getPxHeight());
	}
}
