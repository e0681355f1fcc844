/*
 * Walks a membership purchase from the settings page. It opens the member page from the started
 * Intent, waits for prices and picks the yearly plan. It then taps the first pay method in the
 * chooser dialog and expects a failed payment with Plus still inactive. Finally it opens the email
 * page and checks the vip_email flag. Waits poll the page's priceLoaded and payRequested fields
 * with 50 ms sleeps.
 */
package com.elderex.days.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.user.emailActivity;
import com.elderex.days.user.memberActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.account.UserVipUtils;
import standin.StandInRule;

/** Job 26: prices, plan and pay method; the stand-in billing answers unpaid and Plus stays closed. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MembershipTest {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    @Test
    public void orderIsAnsweredUnpaid() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.member.performClick();
        memberActivity member = Robolectric.buildActivity(memberActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Waits up to about ten seconds for priceLoaded. The main looper is idled once afterwards
        // so posted text updates run before the prices are read.
        for (int i = 0; i < 200 && !member.priceLoaded; i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("16", member.binding.moneyForever.getText().toString());
        assertEquals("8", member.binding.moneyYear.getText().toString());

        member.changeToYear(null);
        assertEquals(View.VISIBLE, member.binding.yearCheck.getVisibility());
        member.binding.button.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView methods = chooser.findViewById(R.id.recyclerView_target);
        // Layout at a fixed size so the chooser list has a holder at position 0, whose item view
        // places the order.
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 1920);
        methods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        // Right after the choice, vip_type holds the string "false".
        assertEquals("false", MMKV.defaultMMKV().decodeString("vip_type", ""));
        // The loop ends once payRequested turns false, meaning the pay request has answered, or
        // after about ten seconds.
        for (int i = 0; i < 200 && member.payRequested; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserVipUtils.isPlusActive());
        assertEquals("开通会员", member.binding.button.getText().toString());

        member.gotoEmail(member.binding.emailButton);
        Robolectric.buildActivity(emailActivity.class, shadowOf(member).getNextStartedActivity()).setup();
        // Read with default true, so the assert fails both when vip_email is missing and when it
        // is stored true.
        assertFalse(MMKV.defaultMMKV().decodeBool("vip_email", true));
    }
}
