/*
 * Shows the send-gift tab of the invite screen: the invited count, the gift name, the day's send
 * count and a tip label above a two-column friend grid. On data setup it loads the friend list,
 * marks every loaded friend as newly added, submits that list (saving the local friend JSON when
 * the submit returns) and requests the leaderboard without waiting for the submit. A "1000"
 * leaderboard reply fills the gift and reward lists, sorts the leaderboard and binds a new adapter
 * to the grid. All work is done on the shared FullFriends object taken from InviteActivity.
 */
package com.talnora.invite.ui.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.SendFriendsAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.ui.view.FriendSendView;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.utils.FBControls;

import java.util.List;

public class SendRewardFragment extends BaseFragment {
	
	private FriendSendView friendSendView;
	
	/**
	 * Copied from the view's iHeight in initDatas and passed to each SendFriendsAdapter that
	 * showLeaderBoard creates.
	 */
	public int height;
	
	private String TAG = "SendRewardFragment";
	private String TAG_CAP = "SendRewardFragment";
	
	/**
	 * Refers to the same FullFriends object as InviteActivity.fullFriends, so the lists filled
	 * here are the ones stored on that shared object.
	 */
	private FullFriends full_friendList;
	private FriendService fService;
	
	private TextView inviteCount;
	private TextView sendReward;
	private TextView sendCount;
	private TextView txtTips;

	
	@Override
	protected View getContentView() {
		return new FriendSendView(mContext);
	}

	@Override
	protected void initViews() {
		friendSendView = (FriendSendView) mView;
	}

	@Override
	protected void initDatas() {
		fService =new FriendService();
		full_friendList= InviteActivity.fullFriends;
		height=friendSendView.iHeight;
		
		inviteCount=friendSendView.getInviteCount();
		sendReward=friendSendView.getSendReward();
		sendCount=friendSendView.getSendTex();
		txtTips=friendSendView.getTxtTips();
		
		String count = createString("com_talnora_invite_head_invited"); 
		// The template's "0" is a placeholder, and String.replace swaps every '0' character in it;
		// with an invite count of 12, "Invited 0" becomes "Invited 12".
		count = count.replace("0", full_friendList.getRewards().getInviteCount()+"");
		inviteCount.setText(count);

		// Needs fService and the TextView fields assigned above, because its callbacks write to
		// them.
		findFriendsThenHandle();
		
	}

	@Override
	protected void initListeners() {
		
	}
	
	private void findFriendsThenHandle() {
		// Each callback path dismisses this dialog, on success as well as on error.
		dialog.show();
		
		fService.findFriends(getActivity(), full_friendList, new FriendService.FBServiceListener() {
			
			@Override
			public void onComplete(FacebookFriend friend) {}
			
			@Override
			public void onComplete(List<FacebookFriend> fbFriends) {
				dialog.dismiss();
				
				full_friendList.setFbFriends(fbFriends);
				
				EfunLogUtil.logI(TAG, TAG_CAP + "fbFriends: " + full_friendList.getFbFriends().size());
				EfunLogUtil.logI(TAG, TAG_CAP + "local file friend: " + full_friendList.getLocalfileFriends().toString());
				
				// 开始提交
				setSubmitFriendsList(full_friendList, fbFriends);
				
				submitFriendListAndSave(full_friendList);
				// Called straight after the submit is started, not from its callback, so the
				// leaderboard request does not wait for the submit result.
				getLeaderBoard();
			}
			
			@Override
			public void onComplete(String errMsg) {
				dialog.dismiss();
				EfunLogUtil.logI(TAG, TAG_CAP + errMsg);
				Toast.makeText(getActivity(), createString("com_talnora_invite_network_error"), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void setSubmitFriendsList(FullFriends _full_friendList, List<FacebookFriend> _friends) {
		// The list is cleared before adding, so friends from an earlier load are not sent twice.
		_full_friendList.clearIncreasedFriendList();
		_full_friendList.getIncreasedFriendList().addAll(_friends);
	}
	
	// 获取邀请好友信息  并显示
	private void getLeaderBoard() {
		fService.getLeaderBoard(getActivity(), full_friendList, new EfunCommandCallBack() {
			
			@Override
			public void cmdCallBack(EfunCommand cmd) {
				dialog.dismiss();
				
				String msg = FBControls.instance().createString(getActivity(), "com_talnora_invite_network_error"); 
				
				// A null command is handled like a network failure, with the same toast shown when
				// the response object is null.
				if (cmd == null) {
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				} else {
					GetLeaderBoardResponse responseObj = ((GetLeaderBoardCmd) cmd).getResponseObj();
					if (responseObj != null) {
						// Only "1000" counts as success; any other code shows the server's own
						// message and leaves the views unchanged.
						if ("1000".equals(responseObj.getCode())) {
							
							full_friendList.setLeaderBoardFriends(responseObj.getLeaderboardList());
							
							// Runs before initRewardList because that method builds rewards from
							// the send-gift list that this call fills.
							initGiftFriends();
							
							initRewardList(); 
							
							// The sort is given the current user's entry and runs before the
							// adapter is built, so the grid shows the sorted order.
							full_friendList.getLeaderBoardFriends().sort(full_friendList.getMe());
							showLeaderBoard(full_friendList);
							
							sendReward.setText(createString("com_talnora_invite_leaderboard_sendgift")+":"+responseObj.getRemark());   
							String sendCounts = createString("com_talnora_invite_head_day_invite");
							sendCounts = sendCounts.replace("0", responseObj.sendCount+"");
							sendCount.setText(sendCounts);
							// When drawCount is zero the tip keeps the default text that
							// FriendSendView set.
							if (responseObj.drawCount!=0) {
								String drawCounts = createString("efun_invite_send_frind_reward");
								drawCounts = drawCounts.replace("0", responseObj.drawCount+"");
								txtTips.setText(drawCounts);
							}
							
						} else {
							Toast.makeText(getActivity(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	
	protected void showLeaderBoard(FullFriends _full_friendList) {
		dialog.dismiss();
		
		EfunLogUtil.logI(TAG, "[FriendListFragment showLeaderBoard]");
		EfunLogUtil.logD("fragment 3 : "+this);
		SendFriendsAdapter sendFriendsAdapter = new SendFriendsAdapter(full_friendList, mContext,height);
		// The adapter holds this fragment, so it can call updateSendCounts.
		sendFriendsAdapter.setmSendRewardFragment(this);
		friendSendView.getGridView().setAdapter(sendFriendsAdapter);
	}	
	
	protected void initGiftFriends() {
		for(FacebookFriend friend : full_friendList.getLeaderBoardFriends().getFriendListFromServer()) {
			// Draw status 2 or 3 puts a friend in the send-gift list; any other status leaves the
			// friend out.
			if(friend.getDrawStatus() == 2 || friend.getDrawStatus() == 3) {
				full_friendList.getRewardFriends().getSendGiftFriendList().add(friend);
			}
		}
	}
	
	private void initRewardList() {
		List<FacebookFriend> friendList = full_friendList.getRewardFriends().getSendGiftFriendList();
		for(int i=0; i<friendList.size(); i ++) {
			FacebookFriend friend = friendList.get(i);
			
			Reward reward = new Reward();
			reward.setRewardType(Reward.REWARDTYPE_GIFT_FROM_FRIEND);
			reward.setFromFriend(friend);
			
			// Status 2 gives a reward marked as received and status 3 gives one marked as not
			// received.
			if(friend.getDrawStatus() == 2) {
				reward.setReceiveState(true);
			} else {
				reward.setReceiveState(false);
			}
			
			full_friendList.getRewards().getReceiveGiftList().add(reward);
		}
		
		// The list is sorted once, after every reward has been added.
		full_friendList.getRewards().sortDefaultRewardlist();
	}
	
	// 保存localfilefriends然后submitfriendlist并保存本地文件到localfile
	private void submitFriendListAndSave(final FullFriends _full_friendList) {
		
		// With no newly added friends, nothing is submitted and the local file is not saved.
		if (DataUtils.friendListIsNULLOrEmpty(_full_friendList.getIncreasedFriendList())) {
			EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] increased friend is null");
		} else {
			// The JSON is read before the request starts, so the save writes this snapshot rather
			// than whatever the list holds when the callback runs.
			final String localFriendsListToSave = _full_friendList.getLocalfileFriends().getJsondata();
			EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] localFriendsListToSave: " + localFriendsListToSave);
			
			fService.submitFriendList(getActivity(), _full_friendList, new EfunCommandCallBack() {
				@Override
				public void cmdCallBack(EfunCommand cmd) {
					EfunLogUtil.logI(TAG, "[FriendListFragment submit callback: " + cmd.getResponse() + "]");
					
					// An empty JSON string is not written, so the saved local file is left
					// unchanged.
					if (!EfunStringUtil.isEmpty(localFriendsListToSave)) {
						EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] save, local file friends: " + _full_friendList.getLocalfileFriends().toString());
						DataUtils.saveFriendListJsonToLocalFriendList(getActivity(), localFriendsListToSave);
					}
				}
			});
			
		}
		
		
	}
	/**
	 * Used by the adapter to refresh the day's send count; the "0" in the template is replaced as
	 * in initDatas, so count 3 shows where the 0 was.
	 */
	public void updateSendCounts(int count) {
		String sendCounts = createString("com_talnora_invite_head_day_invite");
		sendCounts = sendCounts.replace("0", count+"");
		sendCount.setText(sendCounts);
	}
	
	@SuppressLint("NewApi") 
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
	    super.onConfigurationChanged(newConfig);
	}



	
}
