/*
 * Derives font sizes from the screen's physical diagonal, which is measured once and cached in a
 * static field that the public methods share. Whichever Activity reaches a public method first
 * fixes the diagonal for all later calls.
 */
package com.talnora.invite.utils;

import android.app.Activity;
import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class EfunUITextSize {

    /**
     * Diagonal in inches. Zero means not yet measured, so a measurement that comes out as zero is
     * retried on the next call.
     */
    private static float inch = 0.0f;

    /**
     * 获取对角线的长度
     */
    private static float getInch(Context mContext) {
        // The context must be an Activity, or the cast throws ClassCastException.
        EfunUiScreenUtil mScreenUtil = new EfunUiScreenUtil((Activity) mContext);
        float w = mScreenUtil.getInchWidth();
        float h = mScreenUtil.getInchHeight();
        float in = (float) Math.sqrt(w * w + h * h);
        EfunLogUtil.logI("efun", "screem inch:" + in);
        return in;
    }

    public static float getScreemInch(Context mContext) {
        if (inch == 0) {
            inch = getInch(mContext);
        }
        return inch;
    }

    /**
     * 该方法需要单位
     * 根据分辨率获取字体
     */
    public static float getTextSize(Context mContext, float size) {
        return getTextSize(mContext, size, 1.2f);
    }

    /**
     * 该方法需要单位,字体太小不能用
     * 根据分辨率获取字体
     */
    public static float getTextSize(Context mContext, float size, float scale) {
        float result = 0;

        if (inch == 0.0) {
            inch = getInch(mContext);
        }
        if (inch != 0.0) {
            // Worked example: inch 6, scale 1.2, size 14 gives 7.2 + 14 - 6 = 15.2.
            result = inch * scale + size - 5 * scale;
        }

        // Caps the result at size + 8 and falls back to size when it is not above 5, which also
        // covers an unmeasured diagonal. For example, inch 20, scale 1.2 and size 14 give 24 + 14
        // - 6 = 32, which is capped to 22.
        if (result > size + 8) {
            result = size + 8;
        } else if (!(result > 5)) {
            result = size;
        }
        return result;
    }

    /**
     * 该方法需要像素
     * 根据对角线getInch 的长度计算文字大小
     */
    public static float getTextSizeByPX(Context mContext, float deno) {
        float result = 0;
        EfunUiScreenUtil mScreenUtil = new EfunUiScreenUtil((Activity) mContext);
        int pxWidth = mScreenUtil.getPxWidth();
        int pxHeight = mScreenUtil.getPxHeight();
        boolean isportrait = mScreenUtil.isPortrait(); //true竖屏
        if (inch == 0) {
            inch = getInch(mContext);
        }

        // The divisor joins up across the bands: the middle formula gives deno at inch 5 and deno
        // + 10 at inch 10, matching the outer bands, and landscape adds 2. For inch 7, deno 20 and
        // a portrait height of 1920, the size is 1920 / 24 = 80.
        if (inch <= 5) {
            if (isportrait) {
                result = pxHeight / deno;
            } else {
                result = pxWidth / (deno + 2);
            }
        } else if (inch < 10) {
            if (isportrait) {
                result = pxHeight / (inch * 2 + deno - 10);
            } else {
                result = pxWidth / (inch * 2 + deno - 10 + 2);
            }
        } else {
            if (isportrait) {
                result = pxHeight / (deno + 10);
            } else {
                result = pxWidth / (deno + 10 + 2);
            }
        }
        return result;
    }
}
