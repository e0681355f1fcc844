/*
 * Shows the membership purchase screen, prices the two plans and sends and verifies payment
 * orders. onCreate fills in the user's details, starts the email-button wobble and asks the server
 * for prices; pay() stays blocked until PriceCallback sets priceLoaded. pay() opens a dialog
 * offering WeChat Pay or Alipay, the choice goes to onPayMethodChosen, and submitOrder posts the
 * encrypted order. On each resume, checkPayResult asks the server about the order while
 * checkingPayment is set, and PayCallback clears that flag. Network callbacks reach the UI by
 * posting tasks to the shared handler.
 */
package com.elderex.days.user;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import app.BaseActivity;
import app.account.MemberPlusCallback;
import app.account.UserVipUtils;
import app.album.SettingsRunnable;
import app.common.DateUtils;
import app.common.DialogHelper;
import app.common.RandomStrings;
import app.crypto.CryptoUtils;
import app.helpers.IndexedRunnable;
import http.HttpCall;
import http.HttpResponse;
import launcher.ActivityLauncher;
import model.AlbumItem;
import http.HttpCallbackHolder;
import app.report.ThemeUtils;
import state.AppState;
import calendar.LunarCalendar;
import app.ui.binding.MemberBinding;
import app.ui.tasks.ActionRunnable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;

public class memberActivity extends BaseActivity {
    public static final int ZERO = 0;

    public MemberBinding binding;

    /**
     * Null when the "vip_email" flag was false at creation, because the animator is only built
     * while the flag is true.
     */
    public ObjectAnimator emailAnimator;

    /**
     * Selected plan, with true meaning the forever plan. It starts true, so the screen keeps its
     * inflated styling until the user first switches to the yearly plan.
     */
    public boolean isForever;

    /**
     * Placeholder of 1 until PriceCallback stores the server price or the fallback of 16.
     */
    public int foreverPrice;

    public int yearPrice;

    /**
     * Gate checked by pay(). It is set only by PriceCallback, so no order can be placed before a
     * price reply or a failure arrives.
     */
    public boolean priceLoaded;

    /**
     * Created on the thread that builds the activity, so tasks posted from the network callbacks
     * run there.
     */
    public Handler handler;

    public DialogHelper progressDialog;

    /**
     * Starts empty and is sent as-is in both the order and the payment check.
     */
    public String orderId;

    /**
     * When true, each onResume runs a payment check; PayCallback clears it once any response
     * arrives.
     */
    public boolean checkingPayment;

    /**
     * Stops a second order from the same dialog, for example after a double tap; pay() resets it
     * each time the dialog opens.
     */
    public boolean payRequested;

    public boolean isWechatPay;

    public memberActivity() {
        new ActivityLauncher(this);
        isForever = true;
        foreverPrice = 1;
        yearPrice = 1;
        priceLoaded = false;
        handler = new Handler();
        progressDialog = new DialogHelper();
        orderId = "";
        checkingPayment = false;
        payRequested = false;
        isWechatPay = false;
    }

    /**
     * Copies both current prices into the price labels as plain integers, for example 16 and 8
     * after the fallback.
     */
    public static void updatePrices(memberActivity activity) {
        activity.binding.moneyYear.setText(String.valueOf(activity.yearPrice));
        activity.binding.moneyForever.setText(String.valueOf(activity.foreverPrice));
    }

    /**
     * Sends at most one order per opened dialog. The uid and plan type are written to MMKV before
     * the request goes out, so they are stored even if the request fails. The body uses the
     * "(name,value)%%(name,value)" form, and each value inside the encrypted part is wrapped
     * between two identical tags.
     */
    public static void submitOrder(memberActivity activity) {
        if (activity.payRequested) return;
        activity.payRequested = true;
        MMKV.defaultMMKV().encode("vip_uid", UserVipUtils.getUid());
        MMKV.defaultMMKV().encode("vip_type", "" + activity.isForever);
        // The random key travels encrypted; the order details are encrypted with it
        String key = RandomStrings.randomAlphanumeric(16);
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/pay", "(uid," + CryptoUtils.encrypt(key, "YOUR_16_BYTE_KEY") + ")%%(viptype," + activity.isForever + ")%%(pay," + CryptoUtils.encrypt("<uid>" + UserVipUtils.getUid() + "<uid><type>" + activity.isForever + "<type><order>" + activity.orderId + "<order><wechat>" + activity.isWechatPay + "<wechat>", key) + ")", new MemberPlusCallback(activity));
    }

    public void back(View view) {
        finish();
    }

    // Remembers the payment method picked in the bottom dialog, then places the order
    private void onPayMethodChosen(int position, String name) {
        // Any label other than the exact WeChat Pay text counts as Alipay, and that choice later
        // picks the check endpoint.
        isWechatPay = "微信支付".equals(name);
        submitOrder(this);
    }

    public void changeToForever(View view) {
        selectVipType(true);
    }

    public void changeToYear(View view) {
        selectVipType(false);
    }

    public void click_private(View view) {
        // Opens the membership service agreement in the in-app browser, using the extras "url" and
        // "title".
        Intent intent = new Intent(this, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.app-host.example/app/days/vip.html");
        intent.putExtra("title", "会员服务协议");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);

    }

    public void gotoEmail(View view) {
        Intent intent = new Intent(this, emailActivity.class);
        // Passes the centre-x and bottom-y of the tapped view in its parent's coordinates, so the
        // email screen can grow a circle from there. For a view at x=100 with width 60, cx is 130
        // and the start radius is 30, while the end radius is the display height.
        int cx = (int) view.getX() + (view.getWidth() / 2);
        int cy = (int) view.getY() + view.getHeight();
        intent.putExtra("x", cx);
        intent.putExtra("y", cy);
        intent.putExtra("start_radius", view.getWidth() / 2);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        intent.putExtra("end_radius", point.y);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppState.nightMode caches the last mode seen, so a change triggers just one recreate,
        // and a configuration change that leaves night mode alone keeps the screen.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        binding = MemberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        updateUserInfo();
        // The flag defaults to true, so the button wobbles until something stores false.
        if (MMKV.defaultMMKV().decodeBool("vip_email", true)) {
            // The keyframes dip the scale to 0.9, hold it at 1.1 and return to 1.0, while the
            // rotation swings between -6 and 6 degrees and ends at 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.emailButton, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.SCALE_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.ROTATION, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, -6.0f), Keyframe.ofFloat(0.2f, -6.0f), Keyframe.ofFloat(0.3f, 6.0f), Keyframe.ofFloat(0.4f, -6.0f), Keyframe.ofFloat(0.5f, 6.0f), Keyframe.ofFloat(0.6f, -6.0f), Keyframe.ofFloat(0.7f, 6.0f), Keyframe.ofFloat(0.8f, -6.0f), Keyframe.ofFloat(0.9f, 6.0f), Keyframe.ofFloat(1.0f, 0.0f)})});
            this.emailAnimator = objectAnimator;
            objectAnimator.setDuration(1000);
            // Repeats without end; only onResume cancels it, once the flag has turned false.
            this.emailAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            this.emailAnimator.start();
        } else {
            binding.emailButton.setImageResource(R.drawable.ic_vip_email_read);
        }
        // Asks the server for prices; PriceCallback always ends by setting priceLoaded, whether
        // the reply works, falls back or fails.
        HttpCallbackHolder.getInstance().get("http://203.0.113.10:9090/apps/version.ini", new PriceCallback());
        Glide.with(this).load("https://www.app-host.example/app/days/icons/idea_bg.png").into(binding.bg);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a flag that turned false while the activity was running: the wobble stops and the
        // rotation is reset so the button is not left tilted.
        if (!MMKV.defaultMMKV().decodeBool("vip_email", true)) {
            ObjectAnimator objectAnimator = this.emailAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
                binding.emailButton.setRotation(0.0f);
                binding.emailButton.setImageResource(R.drawable.ic_vip_email_read);
            }
        }
        // Called on every resume, including the first; it does nothing unless checkingPayment is
        // set.
        checkPayResult();
    }

    public final void selectVipType(boolean isForever) {
        // Repeated taps on the plan already selected do nothing. The selected plan gets the gold
        // colour and a visible check, while the other uses the theme title colour (black as
        // fallback). INVISIBLE keeps the hidden check's space in the layout.
        if (isForever != this.isForever) {
            this.isForever = isForever;
            if (isForever) {
                binding.bgForever.setBackgroundResource(R.drawable.background_vip_selected);
                binding.bgYear.setBackgroundResource(R.drawable.background_vip_unselected);
                binding.foreverLabel.setTextColor(Color.parseColor("#FFE19B"));
                binding.moneyForever.setTextColor(Color.parseColor("#FFE19B"));
                binding.foreverSubLabel.setTextColor(Color.parseColor("#FFE19B"));
                binding.yearSubLabel.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
                binding.moneyYear.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
                binding.yearLabel.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
                binding.foreverCheck.setVisibility(View.VISIBLE);
                binding.yearCheck.setVisibility(View.INVISIBLE);
                return;
            }
            binding.bgForever.setBackgroundResource(R.drawable.background_vip_unselected);
            binding.bgYear.setBackgroundResource(R.drawable.background_vip_selected);
            binding.foreverLabel.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
            binding.moneyForever.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
            binding.foreverSubLabel.setTextColor(ThemeUtils.getThemeColor(this, R.attr.titleColor, Color.BLACK));
            binding.yearSubLabel.setTextColor(Color.parseColor("#FFE19B"));
            binding.moneyYear.setTextColor(Color.parseColor("#FFE19B"));
            binding.yearLabel.setTextColor(Color.parseColor("#FFE19B"));
            binding.foreverCheck.setVisibility(View.INVISIBLE);
            binding.yearCheck.setVisibility(View.VISIBLE);
        }
    }

    public final void checkPayResult() {
        if (this.checkingPayment) {
            //验证支付情况
            progressDialog.showIndeterminateProgress(this, "提示", "正在检查支付状态");
            // The endpoint depends on the payment method remembered when the order was made. The
            // progress dialog is shown before the request.
            HttpCallbackHolder.getInstance().post(this.isWechatPay ? "http://203.0.113.10:9090/days/user/checkPayResultWechat" : "http://203.0.113.10:9090/days/user/checkPayResultAlipay", "(uid," + UserVipUtils.getUid() + ")%%(order," + this.orderId + ")", new PayCallback());
        }
    }

    public final String getPayCallbackUrl() {
        // The type parameter joins the plan flag and the current time, as in "type=true_<millis>",
        // so each URL differs from the last.
        return "https://www.app-host.example/rule/rule.php?ruletype=pay_callback&uid=" + UserVipUtils.getUid() + "&type=" + this.isForever + "_" + System.currentTimeMillis();
    }

    public final void updateUserInfo() {
        // Both avatars are cropped to circles; unregistered users get the logged-out drawable
        // instead of a remote URL.
        Glide.with(this).load(UserVipUtils.isRegistered() ? UserVipUtils.getAvatarUrl() : R.drawable.ic_user_unlogin).apply(new RequestOptions().transform(new CircleCrop())).into(binding.avatar);
        Glide.with(this).load(UserVipUtils.isRegistered() ? UserVipUtils.getAvatarUrl() : R.drawable.ic_user_unlogin).apply(new RequestOptions().transform(new CircleCrop())).into(binding.avatarTwo);
        binding.name.setText(UserVipUtils.getUsername());
        binding.name2.setText(UserVipUtils.getUsername());
        // The top level, permanent premium, hides both purchase areas and disables the button, so
        // no further order can start from this screen.
        if (UserVipUtils.getVipLevel().equals("永久高级版")) {
            binding.cardForever.setVisibility(View.VISIBLE);
            binding.layoutUser.setVisibility(View.GONE);
            binding.layoutPay.setVisibility(View.GONE);
            binding.button.setEnabled(false);
            binding.button.setText("已达最高等级");
            binding.button.setBackgroundColor(ThemeUtils.getThemeColor(this, R.attr.secondBackground, Color.BLACK));
            binding.button.setTextColor(ThemeUtils.getThemeColor(this, R.attr.sub_text_Color, Color.BLACK));
            return;
        }
        binding.cardForever.setVisibility(View.GONE);
        binding.layoutUser.setVisibility(View.VISIBLE);
        binding.layoutPay.setVisibility(View.VISIBLE);
        binding.button.setEnabled(true);
        if (UserVipUtils.isPlusActive()) {
            binding.button.setText("续费会员");
            // Shows one more than the day count DateUtils gives for the milliseconds left, so if
            // that count is 0 in the last hours, the label still says 1 day.
            binding.personInfo.setText("我的高级会员剩余" + (DateUtils.toDays((UserVipUtils.getPlusTime() - System.currentTimeMillis())) + 1) + "天");
            return;
        }
        binding.personInfo.setText(UserVipUtils.getVipLevel());
        binding.button.setText("开通会员");
    }

    public void pay(View view) {
        // Re-arms submitOrder for this dialog before the price check, so even a refused tap clears
        // an earlier guard.
        payRequested = false;
        if (!priceLoaded) {
            // Refuses to open the payment choice while the prices are still placeholders.
            Toast.makeText(this, "前台姐姐正在赶来~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog lists the items in this order, and onPayMethodChosen tells them apart by
        // title.
        ArrayList<AlbumItem> list = new ArrayList<>();
        AlbumItem wechatItem = new AlbumItem();
        wechatItem.title = "微信支付";
        list.add(wechatItem);
        AlbumItem alipayItem = new AlbumItem();
        alipayItem.title = "支付宝";
        list.add(alipayItem);
        BasePopupView dialog = new bottomItemChooseDialog(this, this::onPayMethodChosen, list);
        dialog.d = new PopupInfo();
        dialog.s();
    }

    /** Prices from version.ini; the defaults 16 / 8 when they cannot be had. */
    public class PriceCallback implements HttpCallbackHolder.HttpCallback {
        public final memberActivity activity = memberActivity.this;
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                // A reply with the version tag must hold both prices, each between a pair of
                // identical tags. If either value is not a whole number, parseInt throws before
                // priceLoaded is set, and pay() keeps refusing.
                String s = response.body.string();
                if (s.contains("<version>")) {
                    String forever_price_s = ThemeUtils.extractBetween(s, "<forever>", "<forever>");
                    String year_price_s = ThemeUtils.extractBetween(s, "<year>", "<year>");
                    foreverPrice = Integer.parseInt(forever_price_s);
                    yearPrice = Integer.parseInt(year_price_s);
                    priceLoaded = true;
                    handler.post(new SettingsRunnable(this, 22));
                    return;
                }
                // A reply without the version tag falls back to 16 for forever and 8 for the year.
                foreverPrice = 16;
                yearPrice = 8;
                priceLoaded = true;
                handler.post(new ActionRunnable(this, 2));
            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                // A network failure gives the same fallback prices, so the screen can still take
                // orders.
                foreverPrice = 16;
                yearPrice = 8;
                priceLoaded = true;
                handler.post(new IndexedRunnable(this, 12));
            }
    }

    /** The server's answer whether the order was paid. */
    public class PayCallback implements HttpCallbackHolder.HttpCallback {
        public final memberActivity activity = memberActivity.this;
                @Override
                public void onResponse(HttpCall call, HttpResponse response) {
                    // Cleared on any response, paid or not, so the next resume does not check
                    // again; onFailure leaves the flag set, so the check runs again on the next
                    // resume.
                    checkingPayment = false;
                    // Case and surrounding whitespace are ignored, so "SUCCESS" followed by a
                    // newline counts as paid.
                    if (response.body.string().toLowerCase().trim().equals("success")) {
                        handler.post(new IndexedRunnable(this, 14));
                    } else {
                        handler.post(new ActionRunnable(this, 4));
                    }
                }

                @Override
                public void onFailure(HttpCall call, IOException e) {
                    handler.post(new SettingsRunnable(this, 24));
                    e.printStackTrace();
                }
    }
}
