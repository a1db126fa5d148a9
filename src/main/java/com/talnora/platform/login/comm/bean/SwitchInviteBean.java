/*
 * Parses the switch once, in the constructor. Unparsable JSON leaves both fields empty, and so
 * does a missing field.
 */
package com.talnora.platform.login.comm.bean;

import org.json.JSONObject;

/**
 * The platform's invite switch, kept as the JSON string that EfunInviteHelper.saveInviteSwitch
 * stores: {"activityNoticeType": "...", "fbInviteContent": "..."}.
 */
public class SwitchInviteBean {

    private String activityNoticeType = "";
    private String fbInviteContent = "";

    public SwitchInviteBean(String json) {
        try {
            // new JSONObject throws on text it cannot parse; the catch then keeps the initial
            // empty values.
            JSONObject object = new JSONObject(json);
            activityNoticeType = object.optString("activityNoticeType");
            fbInviteContent = object.optString("fbInviteContent");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActivityNoticeType() {
        return activityNoticeType;
    }

    public String getFbInviteContent() {
        return fbInviteContent;
    }
}
