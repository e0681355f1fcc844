/*
 * One class serves several screens. The constructor stores a target object and a kind code, and
 * each callback casts target to the screen that kind belongs to. As a slide listener it fades the
 * animation settings title bar. As a chooser listener it handles kinds 16, 18, 22 and 25 and
 * treats every other kind as the WebDAV screen. As a palette listener it handles kind 17 and
 * treats every other kind as the postcard fragment. A target that does not match its kind throws
 * ClassCastException at the cast.
 */
package com.elderex.days.setting;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.share.PostcardFragment;
import com.tencent.mmkv.MMKV;
import android.text.InputType;
import android.widget.TextView;

import com.elderex.days.share.CardConfig;
import com.elderex.days.share.PaperCalendarFragment;
import com.elderex.days.share.ShareObject;
import com.elderex.days.share.WhiteCalendarFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.DateUtils;
import app.common.DialogHelper;


import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.OnChooseListener;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * Dispatcher of the app's small callbacks, switched on kind: 19
 * 16/17/18 serve the personalisation page (start page, header colour, one-word line), 19
 * fades the animation settings title bar while the page is pulled, 22/25 pick the date form of
 * the paper/white calendar share cards, 23 colours the postcard after a new picture, 26 runs the WebDAV screen's menu.
 */
public final class ActionDispatcher implements SpringBackLayout.OnSlideListener, OnChooseListener, Palette.PaletteAsyncListener {
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSlide(double scale, float side) {
        // Reached through SpringBackLayout's onSpring, which the slide listener interface forwards
        // here.
        fadeTitleBar(((animSettingActivity) target).binding.titleBar, scale, side);
    }

    /** Fades a settings page's title bar while its list is pulled (scale: the pull's share of the height). */
    public static void fadeTitleBar(View titleBar, double scale, float side) {
        // Side 0 means no pull has happened yet.
        if (side == 0) {
            return;
        }
        // Five times the pull share: a share of 0.1 gives 0.5 and a bar alpha of 1 - 0.75 = 0.25.
        // A share of 0 restores full opacity, and from 2/15 onward the bar is fully transparent.
        float alpha = (float) (5 * scale);
        if (alpha == 1f || alpha == 5f) {
            return;
        }
        titleBar.setAlpha(alpha <= 1 ? 1f - 1.5f * alpha : 0);
    }

    @Override
    public void onItemChosen(int position, String title) {
        // Date-form choices are handled before the casts below, which assume other screens.
        if (kind == 22 || kind == 25) {
            chooseDateFormat(position);
            return;
        }
        if (kind == 16 || kind == 18) {
            // Personalisation: start page (16: day list or albums) or the one-word line (18: show or hide).
            DiyFunctionsActivity diy = (DiyFunctionsActivity) target;
            // Only the first choice stores true under the key, and the label below follows the
            // same position.
            MMKV.defaultMMKV().encode(kind == 16 ? "default_start" : "showOneWord", position == 0);
            if (kind == 16) {
                diy.binding.textViewStart.setText(position == 0 ? "日子" : "夕拾");
            } else {
                diy.binding.textViewWord.setText(position == 0 ? "显示" : "隐藏");
            }
            // Action 11 asks the main screen to reload, the same broadcast the header colour
            // change sends.
            Intent refresh = new Intent();
            refresh.putExtra("action", 11);
            refresh.setAction("MainActivity");
            diy.sendBroadcast(refresh);
            return;
        }
        // Any other kind: position 0 opens the WebDAV dialog, 1 scans for redundant files, and
        // anything higher opens the help page in the in-app browser.
        webdavActivity activity = (webdavActivity) target;
        if (position == 0) {
            WebdavDialog.showDialog(activity, null);
        } else if (position == 1) {
            activity.scanRedundantFiles();
        } else {
            Intent intent = new Intent(activity, urlBrowseActivity.class);
            intent.putExtra("url", "https://support.qq.com/embed/phone/PRODUCT_ID/faqs/118096");
            intent.putExtra("title", "使用帮助");
            activity.startActivity(intent);
        }
    }

    /** Date line of the paper (22) or white (25) calendar card in the chosen form. */
    private void chooseDateFormat(int position) {
        TextView date = kind == 22 ? ((PaperCalendarFragment) target).binding.date : ((WhiteCalendarFragment) target).binding.date;
        // Each form is built from the shared CardConfig.defaultEvent, not from the text already
        // shown.
        ShareObject event = CardConfig.defaultEvent;
        switch (position) {
            case 0:
                date.setText(event.chineseDate);
                return;
            case 1:
                date.setText(DateUtils.format(event.dateMillis, DateUtils.dotDateFormat));
                return;
            case 2:
                // Eight digits, year then month then day, with no separators.
                date.setText(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(event.dateMillis)));
                return;
            case 3:
                date.setText(DateUtils.format(event.dateMillis, DateUtils.dotDateFormat) + " " + DateUtils.weekdayName(event.dateMillis));
                return;
            default:
                // Any position past 3 opens a free-text dialog prefilled with the current date
                // text. Confirming writes the text exactly as typed, and cancelling leaves the
                // text as it was.
                DialogHelper input = new DialogHelper();
                input.showInputDialog(date.getContext(), "自定义日期", date.getText().toString(), "卡片上显示的日期", "确定", "取消",
                        new String[0], "", InputType.TYPE_CLASS_TEXT, new DialogHelper.InputCallback() {
                            @Override
                            public void onInput(String text) {
                                input.dialog.dismiss();
                                date.setText(text);
                            }

                            @Override
                            public void cancel() {
                                input.dialog.dismiss();
                            }
                        });
        }
    }

    @Override
    public void onGenerated(Palette palette) {
        if (kind == 17) {
            // A new own header: the theme colour follows its vibrant colour.
            DiyFunctionsActivity diy = (DiyFunctionsActivity) target;
            // When the palette has no vibrant colour, the stored colour is written back, or
            // -8209227 when nothing is stored yet.
            MMKV.defaultMMKV().encode("IconColor", palette.getVibrantColor(MMKV.defaultMMKV().decodeInt("IconColor", -8209227)));
            // Applied on this screen before the broadcast asks the main screen to refresh.
            diy.applyIconColor();
            Intent refresh = new Intent();
            refresh.putExtra("action", 11);
            refresh.setAction("MainActivity");
            diy.sendBroadcast(refresh);
            return;
        }
        // Any other kind is the postcard: red is used when the palette has no vibrant colour, and
        // the cover becomes visible only after its colour is set.
        PostcardFragment fragment = (PostcardFragment) target;
        fragment.backgroundColor = palette.getVibrantColor(Color.RED);
        fragment.binding.cover.setBackgroundColor(fragment.backgroundColor);
        fragment.binding.cover.setVisibility(View.VISIBLE);
    }
}
