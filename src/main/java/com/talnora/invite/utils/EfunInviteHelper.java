/*
 * Stores the invite switch as a raw string in the local database and maps its activity notice type
 * to the activity codes used for ranking and inviting. Both code lookups read the stored switch,
 * so the mapping applies only after saveInviteSwitch has run; until then each lookup falls back to
 * a string resource.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.bean.SwitchInviteBean;

public class EfunInviteHelper {
    /**
     * Overwrites any earlier value under the same key, and getLocalSwitchInviteBean parses this
     * string back into a bean.
     */
    public static void saveInviteSwitch(Context context, String switchInviteBean) {
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_FB_INVITE_SWITCH", switchInviteBean);
        EfunLogUtil.logI("efun fbinvite", "save inviteSwitch to local : " + switchInviteBean);
    }

    /**
     * Returns null when nothing is stored or the stored string is empty, so callers must check for
     * null before reading the bean.
     */
    public static SwitchInviteBean getLocalSwitchInviteBean(Context context) {
        String inviteBean = EfunDatabase.getSimpleString(context, "Efun.db", "EFUN_FB_INVITE_SWITCH");
        if (TextUtils.isEmpty(inviteBean)) {
            return null;
        } else {
            return new SwitchInviteBean(inviteBean);
        }
    }

    /**
     * 获取活动码，区分flaw和这次活动
     */
    public static String getActivityCodeRank(Context context) {

        // Matching ignores case, so a type of serialfbinvite yields SerialFbRank. An unknown type
        // or a missing bean falls through to the resource code.
        SwitchInviteBean localBean = getLocalSwitchInviteBean(context);
        if (localBean != null) {
            String activityNoticeType = localBean.getActivityNoticeType();
            if ("FlawFbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "FlawFbRank";
            } else if ("SerialFbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "SerialFbRank";
            } else if ("FbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "FbRank";
            }
        }
        return EfunResourceUtil.findStringByName(context,
                "efun_invite_cmd_rank_activitycode");
    }

    public static String getActivityCodeInvite(Context context) {
        // Uses the same matching as getActivityCodeRank but returns each known type in its own
        // fixed spelling, so fbinvite gives FbInvite.
        SwitchInviteBean localBean = getLocalSwitchInviteBean(context);
        if (localBean != null) {
            String activityNoticeType = localBean.getActivityNoticeType();
            if ("FlawFbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "FlawFbInvite";
            } else if ("SerialFbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "SerialFbInvite";
            } else if ("FbInvite".equalsIgnoreCase(activityNoticeType)) {
                return "FbInvite";
            }
        }
        return EfunResourceUtil.findStringByName(context,
                "efun_invite_cmd_invite_activitycode");
    }

}
