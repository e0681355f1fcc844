/*
 * Holds share-card state that the card fragments read, and a card scale worked out from the screen
 * once and then saved in MMKV under "card_scale", so later calls return the saved value.
 */
package com.elderex.days.share;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ui2.UiHelper;

public class CardConfig {

    //默认的事件
    public static com.elderex.days.share.ShareObject defaultEvent;

    public static boolean cardStyleWhite = false;

    public static float getCardScale(Context context) {
        float rate = MMKV.defaultMMKV().decodeFloat("card_scale", 0.0f);
        // A stored 0 is the decode default and means nothing is saved yet. The first screen entry
        // divided by the second is then compared with 0.52. For example, 1080x2340 gives 0.46 and
        // 2340 ≥ 2100, so 0.8; 1080x1920 gives 0.56, so 0.7.
        if (rate == 0) {
            //判断屏幕分辨率
            //获取屏幕分辨率
            int[] screen = UiHelper.getRealScreenSize(context);
            double widthandheightrate = (float) screen[0] / screen[1];
            if (widthandheightrate < 0.52 && screen[1] >= 2100) {
                MMKV.defaultMMKV().encode("card_scale", 0.8f);
            } else {
                MMKV.defaultMMKV().encode("card_scale", 0.7f);
            }
        }
        return MMKV.defaultMMKV().decodeFloat("card_scale", 0.8f);
    }
}
