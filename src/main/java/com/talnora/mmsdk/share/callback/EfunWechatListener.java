/*
 * Told once per share whether the share reached WeChat.
 */
package com.talnora.mmsdk.share.callback;

public interface EfunWechatListener {
    /** success is false when WeChat is not installed and nothing was sent. */
    void onShareFinish(boolean success);
}
