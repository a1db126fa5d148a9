/* Stand-in for the Facebook SDK wrapper (see README). The player's friends and invitable friends
 * come from stubs/facebook-friends.json, or the file the system property "efun.facebook.data"
 * names; the callbacks are called before each request returns. */
package com.facebook.efun;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class EfunFacebookProxy {

    public interface EfunFbMyFriendsCallBack {
        void onSuccess(JSONArray objects, JSONObject graphObject);

        void onError();
    }

    public interface EfunFbGetInviteFriendsCallBack {
        void onSuccess(JSONObject responseJson, List<InviteFriend> idList);

        void onError();
    }

    public interface EfunFbInviteFriendsCallBack {
        void onSuccess(String requestId, List<String> invitedIds);

        void onError(String message);

        void onCancel();
    }

    private JSONObject data() throws Exception {
        String path = System.getProperty("efun.facebook.data", "stubs/facebook-friends.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
    }

    /** Answers as the graph API does: {"data": [{"id", "name"}, ...]}. */
    public void requestMyFriends(Activity activity, EfunFbMyFriendsCallBack callBack) {
        JSONObject graphObject;
        try {
            graphObject = new JSONObject().put("data", data().getJSONArray("friends"));
        } catch (Exception e) {
            callBack.onError();
            return;
        }
        callBack.onSuccess(graphObject.optJSONArray("data"), graphObject);
    }

    /** At most the bundle's "limit" invitable friends, each with its invite token as id. */
    public void requestInviteFriends(Activity activity, Bundle params, EfunFbGetInviteFriendsCallBack callBack) {
        JSONArray page = new JSONArray();
        List<InviteFriend> friends = new ArrayList<InviteFriend>();
        JSONObject response;
        try {
            int limit = Integer.parseInt(params.getString("limit", "25"));
            JSONArray invitable = data().getJSONArray("invitable");
            for (int i = 0; i < invitable.length() && i < limit; i++) {
                JSONObject friend = invitable.getJSONObject(i);
                page.put(friend);
                friends.add(new InviteFriend(friend.getString("id"), friend.getString("name"), friend.getString("picture")));
            }
            response = new JSONObject().put("data", page);
        } catch (Exception e) {
            callBack.onError();
            return;
        }
        callBack.onSuccess(response, friends);
    }

    /** Sends one request to the given invite tokens; a token it does not know fails the whole request. */
    public void inviteFriends(Activity activity, List<InviteFriend> friends, String message, EfunFbInviteFriendsCallBack callBack) {
        Set<String> known = new HashSet<String>();
        try {
            JSONArray invitable = data().getJSONArray("invitable");
            for (int i = 0; i < invitable.length(); i++) {
                known.add(invitable.getJSONObject(i).getString("id"));
            }
        } catch (Exception e) {
            callBack.onError(e.getMessage());
            return;
        }
        List<String> invited = new ArrayList<String>();
        for (InviteFriend friend : friends) {
            if (!known.contains(friend.getId())) {
                callBack.onError("unknown invite token " + friend.getId());
                return;
            }
            invited.add(friend.getId());
        }
        System.out.println("Facebook request \"" + message + "\" sent to " + invited);
        callBack.onSuccess(UUID.randomUUID().toString(), invited);
    }
}
