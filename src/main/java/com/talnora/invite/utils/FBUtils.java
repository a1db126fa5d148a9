/*
 * Wraps the Facebook proxy to fetch friends, fetch invitable friends and send invites, turning the
 * proxy's results into FacebookFriend objects. The two fetch methods append to a list the caller
 * owns and report it first through the DAO listener, then through the service listener.
 * inviteFriends reads the invite text from the locally stored switch bean. Each proxy call casts
 * the context to Activity, and proxy errors reach the service listener as a message string rather
 * than a list.
 */
package com.talnora.invite.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.dao.FriendDao;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.service.FriendService;
import com.talnora.platform.login.comm.bean.SwitchInviteBean;
import com.facebook.efun.EfunFacebookProxy;
import com.facebook.efun.InviteFriend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBUtils {
    public static String TAG = "FBUtils";
    static String fbid = "";
    private static SwitchInviteBean bean;
    private static String inviteContent;

    /* 获取好友接口 */
    public static void findFacebookFriends(final Context context, final List<FacebookFriend> friends, final FriendService.FBServiceListener listener, final FriendDao.FBFriendDaoListener daoListener) {
        // Results are added to friends without clearing it, so entries already in the list stay,
        // and fetching into the same list again adds the same friends a second time.
        FBControls.instance().getEfunFacebookProxy().requestMyFriends((Activity) context, new EfunFacebookProxy.EfunFbMyFriendsCallBack() {
            @Override
            public void onSuccess(JSONArray objects, JSONObject graphObject) {
                try {
                    // Reads the data array of the graph response. A missing key or a bad entry
                    // throws JSONException, which is only printed, so neither listener hears about
                    // the request.
                    JSONArray array = graphObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        FacebookFriend friend = new FacebookFriend();
                        JSONObject user = array.getJSONObject(i);
                        String id = user.optString("id");
                        String name = user.optString("name");

                        friend.setFbid(id);
                        // Entries from this path are marked not invitable and unselected, and
                        // their id goes into fbid, whereas the invitable-friends path stores an
                        // invite code instead.
                        friend.setInvitable(false);
                        friend.setName(name);
                        friend.setSelected(false);
                        friends.add(friend);
                    }
                    if (daoListener != null) {
                        daoListener.onComplete(friends);
                    }
                    if (listener != null) {
                        listener.onComplete(friends);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // Only the service listener learns of a failure; the DAO listener is not called.
                EfunLogUtil.logI("mjs", "objects:");
                EfunLogUtil.logI("mjs", "graphObject:");
                if (listener != null) {
                    listener.onComplete("find friends error!");
                }
            }
        });
    }

    /* 获取可邀请好友接口 */
    public static void findFacebookInvitableFriends(final Context context, final List<FacebookFriend> friends, final FriendService.FBServiceListener listener, final FriendDao.FBFriendDaoListener daoListener) {
        Bundle bundle = new Bundle();
        // Asks for up to 500 friends with their name and a picture 300 pixels wide.
        bundle.putString("limit", "500");
        bundle.putString("fields", "name,picture.width(300)");
        FBControls.instance().getEfunFacebookProxy().requestInviteFriends((Activity) context, bundle, new EfunFacebookProxy.EfunFbGetInviteFriendsCallBack() {
            @Override
            public void onSuccess(JSONObject responseJson, List<InviteFriend> idList) {
                for (int i = 0; i < idList.size(); i++) {
                    FacebookFriend ff = new FacebookFriend();
                    // The proxy's id for an invitable friend is stored as the invite code, not as
                    // fbid, and inviteFriends later sends this code back as the invite target.
                    ff.setInvitecode(idList.get(i).getId());
                    ff.setName(idList.get(i).getName());
                    ff.setImageuri(idList.get(i).getInviteFriendPicture().getUrl());
                    ff.setSelected(false);
                    friends.add(ff);
                }
                // As in findFacebookFriends, daoListener is told before listener. onError tells
                // listener only.
                if (daoListener != null) {
                    daoListener.onComplete(friends);
                }

                for (int j = 0; j < friends.size(); j++) {
                    EfunLogUtil.logI("mjs", "fb:" + friends.get(j).getFbid() + ",name:" + friends.get(j).getName());
                }
                if (listener != null) {
                    listener.onComplete(friends);
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onComplete("find invitable friends error!");
                }
            }
        });
    }

    /* 邀请接口 */
    public static void inviteFriends(final Context context, final FriendService.FBServiceListener listener, final List<FacebookFriend> inviteList) {
        // Each entry's invite code becomes the id of one InviteFriend, in the order of inviteList.
        List<InviteFriend> ifs = new ArrayList<InviteFriend>();
        for (int i = 0; i < inviteList.size(); i++) {
            InviteFriend friend = new InviteFriend();
            friend.setId(inviteList.get(i).getInvitecode());
            ifs.add(friend);
        }
        // Re-reads the stored switch on every call. bean and inviteContent are static, so a null
        // bean leaves inviteContent holding the text from an earlier call.
        bean = EfunInviteHelper.getLocalSwitchInviteBean(context);
        if (bean != null) {
            inviteContent = bean.getFbInviteContent();
        }
        // With no invite text nothing is sent and the listener is never called, so the caller gets
        // no reply in that case.
        if (!TextUtils.isEmpty(inviteContent)) {
            FBControls.instance().getEfunFacebookProxy().inviteFriends((Activity) context, ifs, inviteContent, new EfunFacebookProxy.EfunFbInviteFriendsCallBack() {
                // All three callbacks use listener without a null check, so it must be non-null
                // here.
                @Override
                public void onSuccess(String requestId, List<String> invitedIds) {
                    EfunLogUtil.logI(TAG, "inviteFriends :" + requestId);
                    EfunLogUtil.logI(TAG, "inviteFriends :" + invitedIds + "invitedIds:" + invitedIds.size());
                    // Each returned id becomes one friend in a new list for the listener;
                    // inviteList is left as the caller passed it.
                    List<FacebookFriend> invitedList = new ArrayList<FacebookFriend>();
                    for (int j = 0; j < invitedIds.size(); j++) {
                        FacebookFriend facebookFriend = new FacebookFriend();
                        facebookFriend.setFbid(invitedIds.get(j));
                        invitedList.add(facebookFriend);
                    }
                    listener.onComplete(invitedList);

                }

                @Override
                public void onError(String message) {
                    EfunLogUtil.logD(TAG, "onError :");
                    listener.onComplete("invite unknow error!");
                }

                @Override
                public void onCancel() {
                    EfunLogUtil.logD(TAG, "onCancel :");
                    listener.onComplete("invite unknow error!");
                }
            });
        }

    }
}
