/*
 * Backs a list of in-game Facebook friends, each row with one gift button whose look and action
 * depend on the friend's rebateStatus. The constructor matches the Facebook friend list against
 * the leaderboard's sorted list by fbid and keeps the leaderboard entries. sort() then orders
 * those entries into sendFriends, which is the list every row reads from. A button click puts the
 * friend into mFullFriends and passes that object to FriendService.sendGift; the callback updates
 * the button and the status, then reports the number of friends still actionable to a fragment if
 * one was set.
 */
package com.talnora.invite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.invite.entity.FBFriends;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.ui.fragment.SendRewardFragment;
import com.talnora.invite.ui.view.adapterview.SendRewardAdapterView;
import com.talnora.invite.utils.FBControls;
import com.facebook.efun.EfunProfilePictureView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewHolder")
public class SendFriendsAdapter extends BaseAdapter {


	private static String TAG = "InvitableFriendsAdapter";
	/**
	 * Used for resource lookups, the dialog and toasts; the constructor casts it to Activity, so a
	 * non-Activity context throws ClassCastException.
	 */
	private static Context context;
	private FullFriends full_friendList;
	private Map<String, String> list;
	private LayoutInflater listContainer;
	private List<FacebookFriend> friendList;
	private EfunScreenUtil mScreen;
	private boolean isPortrait;
	private FullFriends mFullFriends;
	private LinearLayout.LayoutParams params;
	private DisplayImageOptions options;
	private FriendService fservice = new FriendService();
	/**
	 * Starts empty so the matching loop runs zero times when getFbFriends() returns null.
	 */
	List<FacebookFriend> inGameFriendList = new ArrayList<FacebookFriend>();
	/**
	 * One dialog is shared by every row and shown for each gift request.
	 */
	ProgressDialog dialog = null;
	/**
	 * Leaderboard entries that matched a Facebook friend, in the order of the Facebook list;
	 * sort() reads from it.
	 */
	private List<FacebookFriend> sendFriend;// 在游戏中的好友

	/**
	 * 按 rebateStatus 排序后的游戏内好友：先 3，再 0，最后 2。
	 * */
	private List<FacebookFriend> sendFriends;

	int heights;
	private SendRewardFragment mSendRewardFragment;

	public SendFriendsAdapter(FullFriends full_friendList, Context _context,int height) {
		mFullFriends = full_friendList;
		// These are the leaderboard's own objects, so the renaming below changes entries held
		// inside FullFriends.
		friendList = mFullFriends.getLeaderBoardFriends().getSortList();
		context = _context;
		mScreen = EfunScreenUtil.getInStance((Activity) context);
		isPortrait = mScreen.isPortrait((Activity) context);
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		heights = height;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.showImageForEmptyUri(null)
				.showImageOnFail(
						EfunResourceUtil.findDrawableIdByName(context,
								"sample2"))
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		FBFriends fbfs = full_friendList.getFbFriends();
		sendFriend = new ArrayList<FacebookFriend>();
		if (fbfs != null) {
			inGameFriendList = fbfs.getFriendlist();
		}
		// Each Facebook friend is checked against each leaderboard entry. With Facebook ids A,B
		// and leaderboard ids B,C,A, i=0 matches j=2 and i=1 matches j=0, giving [A,B]; a repeated
		// Facebook id adds the same entry again.
		for (int i = 0; i < inGameFriendList.size(); i++) {
			for (int j = 0; j < friendList.size(); j++) {
				if (inGameFriendList.get(i).getFbid()
						.equals(friendList.get(j).getFbid())) {
					friendList.get(j).setName(inGameFriendList.get(i).getName());
					sendFriend.add(friendList.get(j));
				}
			}
		}
		// Must run after sendFriend is filled, since getCount, getItem and getView all read the
		// sendFriends list built here.
		sort();

		EfunLogUtil.logI("sendFriend", "sendFriend:" + sendFriend.size());

		for (int i = 0; i < sendFriend.size(); i++) {
			EfunLogUtil.logI("sendFriend", "sendFriend:"
					+ sendFriend.get(i).getName() + ",fbid:"
					+ sendFriend.get(i).getFbid());
		}
		
	}

	@Override
	public int getCount() {
		// Only entries with rebateStatus 3, 0 or 2 are in sendFriends, so other statuses never get
		// a row.
		return sendFriends.size();
	}

	@Override
	public Object getItem(int position) {
		return sendFriends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		final FacebookFriend friend = sendFriends.get(index);
		final ViewHolder viewHolder;
		// A new row gets its holder stored as the tag; a recycled row reuses that holder and only
		// rebinds the data below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = new SendRewardAdapterView(context);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			viewHolder.fbicon_img = ((SendRewardAdapterView) convertView).invite_fbicon;
			viewHolder.nameText = ((SendRewardAdapterView) convertView).invite_fbname;
			viewHolder.sendReward = ((SendRewardAdapterView) convertView).send_txt;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(friend.getName());
		EfunLogUtil.logI("mojin", viewHolder + "");
		viewHolder.fbicon_img.setProfileId(friend.getFbid());

		int rebateStatus = friend.getRebateStatus();

		// Three cases: 3 can be returned, 2 is already sent, and anything else can be sent.
		if (rebateStatus == 3) {// 显示返还按钮
			setReturnButton(viewHolder, true);
			viewHolder.sendReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The target friend travels inside mFullFriends, the object handed to
					// sendGift, so it is set before the request starts.
					mFullFriends.setGiftToFriend(friend);
					// 请求期间让按钮变灰
					setReturnButton(viewHolder, false);
					// 返还奖励
					dialog.show();
					fservice.sendGift(context, mFullFriends,
							new EfunCommandCallBack() {
								@Override
								public void cmdCallBack(EfunCommand cmd) {
									// Dismissed on success and on failure alike; the server
									// message is toasted in both cases.
									dialog.dismiss();
									SendGiftCmd sgcmd = (SendGiftCmd) cmd;
									String code = sgcmd.sgResponse.getCode();
									// "1000" is the only code treated as success.
									if ("1000".equals(code)) {
										setReturnButton(viewHolder, false);
										Toast.makeText(
												context,
												sgcmd.sgResponse.getMessage(),
												Toast.LENGTH_LONG).show();
										friend.setPresenterStatus(2);
										// friend was read from sendFriends at this index when the
										// row was bound, so this marks the same entry unless
										// sort() has rebuilt the list since. The row keeps its
										// place until sort() runs again.
										sendFriends.get(index)
												.setRebateStatus(2);
										countSendFriends();
									} else {
										// On failure the return button is enabled again so the
										// user can retry.
										setReturnButton(viewHolder, true);
										Toast.makeText(
												context,
												sgcmd.sgResponse.getMessage(),
												Toast.LENGTH_LONG).show();
									}
								}
							});
				}
			});
		} else if (rebateStatus == 2) {// 已经送过礼物，默认不可点击
			// The button is disabled, so a click listener left over from a recycled row cannot
			// fire.
			setSendButton(viewHolder, true);
		} else {// 未发送礼物的
			setSendButton(viewHolder, false);
			viewHolder.sendReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mFullFriends.setGiftToFriend(friend);
					// 请求期间让按钮变灰
					setButtonGift(viewHolder, true);
					dialog.show();
					// Back can dismiss the dialog but a touch outside cannot; the request still
					// finishes and the callback still runs.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(true);
					fservice.sendGift(context, mFullFriends,
							new EfunCommandCallBack() {
								@Override
								public void cmdCallBack(EfunCommand cmd) {
									dialog.dismiss();
									SendGiftCmd sgcmd = (SendGiftCmd) cmd;
									String code = sgcmd.sgResponse.getCode();
									if ("1000".equals(code)) {
										setSendButton(viewHolder, true);
										Toast.makeText(
												context,
												sgcmd.sgResponse.getMessage(),
												Toast.LENGTH_LONG).show();
										friend.setPresenterStatus(2);
										if(friend.getRebateStatus()==3){
											friend.setRebateStatus(2);
										}
										friend.setPresenterStatus(2);
										// Both writes reach the same object for the reason given
										// in the return branch, and the recount then drops this
										// friend from the pending total.
										sendFriends.get(index)
												.setRebateStatus(2);
										countSendFriends();
									} else {
										// 发送失败，发送按钮恢复可点击
										setSendButton(viewHolder, false);
										Toast.makeText(
												context,
												sgcmd.sgResponse.getMessage(),
												Toast.LENGTH_LONG).show();
									}

								}
							});
				}
			});
		}
		return convertView;
	}

	/**
	 * @param _viewHolder
	 * @param canReturn
	 *            为 true 时显示可点击的返还按钮，否则显示不可点击的已发送状态
	 */
	private void setReturnButton(ViewHolder _viewHolder, boolean canReturn) {
		EfunLogUtil.logI("mojin", _viewHolder + "");
		// Drawables and labels are looked up by resource name on every call, so renaming a
		// resource breaks the lookup rather than the build.
		if (canReturn) {// 可返还
			_viewHolder
					.sendReward
					.setBackgroundResource(EfunResourceUtil
							.findDrawableIdByName(context,
									"efun_social_reward_resend"));
			_viewHolder.sendReward.setText(createString(context,
					"efun_invite_leaderboard_retrungift"));
			_viewHolder.sendReward.setEnabled(true);
		} else {// 已返还，按钮不可点击
			_viewHolder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context, "efun_social_reward_sent"));
			_viewHolder.sendReward.setText(createString(context,
					"com_talnora_invite_leaderboard_hassendgift"));
			_viewHolder.sendReward.setEnabled(false);
		}
	}

	/**
	 * hasSend true shows the disabled sent state; false shows the enabled send button with its
	 * selector background.
	 */
	private void setSendButton(ViewHolder _viewHolder, boolean hasSend) {
		EfunLogUtil.logI("mojin", _viewHolder + "");
		if (hasSend) {// 已发送，不可点击
			_viewHolder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context, "efun_social_reward_sent"));
			_viewHolder.sendReward.setText(createString(context,
					"com_talnora_invite_leaderboard_hassendgift"));
			_viewHolder.sendReward.setEnabled(false);
		} else {// 未发送，可点击
			_viewHolder
					.sendReward
					.setBackgroundResource(EfunResourceUtil
							.findDrawableIdByName(
									context,
									"com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter"));
			_viewHolder.sendReward.setText(createString(context,
					"com_talnora_invite_leaderboard_sendgift"));
			_viewHolder.sendReward.setEnabled(true);
		}
	}

	/**
	 * Both branches leave the button disabled with the sent label; only the background differs.
	 */
	private void setButtonGift(ViewHolder _viewHolder, boolean hasSend) {
		EfunLogUtil.logI("mojin", _viewHolder + "");
		if (hasSend) {// 正在发送
			_viewHolder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context, "efun_social_reward_sent"));
			_viewHolder.sendReward.setText(createString(context,
					"com_talnora_invite_leaderboard_hassendgift"));
			_viewHolder.sendReward.setEnabled(false);
		} else {
			_viewHolder.sendReward.setBackgroundResource(EfunResourceUtil
					.findDrawableIdByName(context, "efun_social_reward_resend"));
			_viewHolder.sendReward.setText(createString(context,
					"com_talnora_invite_leaderboard_hassendgift"));
			_viewHolder.sendReward.setEnabled(false);
		}

	}

	/**
	 * Adds a lowercased language prefix to the resource name when a language is set. For language
	 * "EN" and "com_talnora_invite_leaderboard_sendgift", it looks up
	 * "en_com_talnora_invite_leaderboard_sendgift"; with an empty language it uses the plain name.
	 */
	public String createString(Context mContext, String filename) {
		String language = FBControls.instance().getLanguageBean().toLowerCase();
		String words;
		if (!TextUtils.isEmpty(language)) {
			words = EfunResourceUtil.findStringByName(mContext, language + "_"
					+ filename);
		} else {
			words = EfunResourceUtil.findStringByName(mContext, filename);
		}
		return words;
	}

	/**
	 * Caches the row's subviews from SendRewardAdapterView so that recycled rows skip the field
	 * lookups.
	 */
	public class ViewHolder {
		public ImageView btn_image;
		public EfunProfilePictureView fbicon_img;
		public TextView nameText;
		public TextView sendReward;
	}

	/**
	 * 按 rebateStatus 对游戏内好友排序：可返还的在前，未发送的其次，已发送的在最后。
	 */
	public void sort() {
		// A fresh list on each call, built from sendFriend, whose objects carry any status changed
		// since.
		sendFriends = new ArrayList<FacebookFriend>();
		boolean one = false;
		boolean two = false;
		boolean three = false;
		// Three passes, each guarded by a flag so it runs once, collect statuses 3, then 0, then
		// 2, keeping the original order within each group. Statuses [0,3,2,3] yield indices
		// [1,3,0,2].
		for (int i = 0; i < 3; i++) {
			if (!one) {
				for (int j = 0; j < sendFriend.size(); j++) {
					if (sendFriend.get(j).getRebateStatus() == 3) {// 可返还的排名在最前端
						sendFriends.add(sendFriend.get(j));
					}
				}
				one = true;
			} else if (!two) {
				for (int j = 0; j < sendFriend.size(); j++) {
					if (sendFriend.get(j).getRebateStatus() == 0) {// 未发送的排在中间
						sendFriends.add(sendFriend.get(j));
					}
				}
				two = true;
			} else if (!three) {
				for (int j = 0; j < sendFriend.size(); j++) {
					if (sendFriend.get(j).getRebateStatus() == 2) {// 已发送的排在最后
						sendFriends.add(sendFriend.get(j));
					}
				}
				three = true;
			}
		}

	}

	/**
	 * Counts entries whose status is not 2, meaning friends who can still be sent or returned a
	 * gift. Statuses [3,0,2] give 2, and one successful return turns that into 1.
	 */
	private void countSendFriends() {
		int count = 0;
		for (int i = 0; i < sendFriends.size(); i++) {
			if (sendFriends.get(i).getRebateStatus() != 2) {
				count++;
			}
		}
		EfunLogUtil.logI("efun", "countSendFriends count:" + count);
		// With no fragment set the count is only logged.
		if (mSendRewardFragment != null) {
			mSendRewardFragment.updateSendCounts(count);
		}
	}

	/**
	 * Set after construction; until then gift results do not update any displayed count.
	 */
	public void setmSendRewardFragment(SendRewardFragment mSendRewardFragment) {
		this.mSendRewardFragment = mSendRewardFragment;
	}
}
