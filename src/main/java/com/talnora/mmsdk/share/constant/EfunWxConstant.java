/*
 * Share targets: WxFriend for a chat, WxFriendCircle for the timeline.
 */
package com.talnora.mmsdk.share.constant;

public class EfunWxConstant {

    public enum EfunWxShareType {
        WxFriend, WxFriendCircle
    }
}
