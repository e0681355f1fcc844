/*
 * Base class for the pages of a payment flow: a full-screen RelativeLayout that each page subclass
 * fills with its own views. The constructor pulls the engine, the PayConfig and the PayController
 * from the hosting PayHostActivity. initViews then builds a header, a scrolling body with hint,
 * notice and order-summary boxes, and calls the onInit and onShow hooks that subclasses override.
 * Server replies enter through handleResult, which parses the JSON reply and routes it to
 * onSuccess, to handleMessage or to the error dialog. finishPayment turns payInfo.payResult into
 * an activity result, broadcast or browser launch, and closes the host. Navigation edits the
 * host's pageStack: openPage pushes pages, while popPage and backToPage remove them and show the
 * new top, with enter and exit tracking in debug builds.
 */
package app.pay.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;
import com.unionpay.uppay.PayActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.ActivityTracker;
import app.report.ByteEncoder;
import app.report.ThemeUtils;
import app.config.UiConfig;
import app.data.SolarTermData;
import controls.ControllerHost;
import controls.NoteView;
import controls.PayController;
import controls.WidgetHost;
import app.ui2.UiHelper;
import host.PayHostActivity;
import helper.ColorListHelper;
import model.PageParams;
import app.pay.config.PayConfig;
import ui.drawable.PackedDrawableLoader;
import scroll.BodyView;
import app.graphics.ColorStates;
import app.util.JsonUtils;
import payment.task.PayPinTask;
import app.text.Event;
import utils.FileUtils;
import units.Dimens;
import app.payment.ui.CollapsibleBar;
import app.payment.ui.PayFlags;

/**
 * Subclasses supply the page content through onInit, onShow, handleMessage and onSuccess; the
 * shared flow and navigation methods are final.
 */
public abstract class BasePayView extends RelativeLayout implements UPPayEngine.a_2, PageContract, BodyView.Callback, WidgetHost.WidgetListener, ControllerHost.ControllerListener {
    public RelativeLayout headerLayout = null;
    /**
     * The vertical LinearLayout that initViews creates inside the scroll body; buildLayout appends
     * to it, so it must be set before buildLayout runs.
     */
    public ViewGroup contentLayout = null;
    /**
     * initBody sets this to the RelativeLayout inside the scroll view, while initViews sets it to
     * the area placed below contentLayout, so subclasses add their views there.
     */
    public RelativeLayout bodyLayout = null;
    /**
     * Its callback is this page, so scroll positions arrive in onScroll.
     */
    public BodyView mScrollView = null;

    public PayConfig payInfo = null;
    public PayController payController = null;
    public PackedDrawableLoader helper = null;
    public Context context = null;
    public UPPayEngine payEngine = null;
    /**
     * respCode, respMsg and respCmd hold the fields of the last reply parsed by handleResult;
     * respMsg is also the error text for codes 3 and 17.
     */
    public String respCode = null;
    public String respMsg = null;
    public String respCmd = null;
    /**
     * handleBack pops the page only while this is true; handleResult sets it back to true on every
     * reply.
     */
    public boolean popOnBack = true;
    public String pageName = "uppay";
    public Activity activity = null;
    /**
     * backToPage stops at the first stacked page whose pageType equals the requested type; pages
     * that leave this at 0 match only a request for 0.
     */
    public int pageType = 0;
    public PageParams pageParams;
    public LinearLayout mHintLayout;
    public LinearLayout mNoticeLayout;
    /**
     * Floating copy of the notice text that lies over the top of the body frame; onScroll shows
     * and hides it.
     */
    public LinearLayout mCollapsibleLayout;
    /**
     * scrollThreshold and scrollAnchor both start at 0 and are compared with the scroll offset in
     * onScroll.
     */
    public int scrollThreshold;
    public int scrollAnchor;

    /**
     * The context must be a PayHostActivity, otherwise the casts below throw ClassCastException;
     * components are looked up by class-name key, and the PayConfig under a null key.
     */
    public BasePayView(Context context, PageParams pageParams) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.pageParams = pageParams;
        payEngine = (UPPayEngine) ((PayHostActivity) context).getComponent(UPPayEngine.class.toString());
        payInfo = (PayConfig) ((PayHostActivity) context).getComponent(null);
        payController = (PayController) ((PayHostActivity) context).getComponent(PayController.class.toString());
        helper = PackedDrawableLoader.getInstance(context);
        setId(8888);
        // Fills the parent in both directions (-1 is MATCH_PARENT).
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setBackgroundColor(-1);
        toString();
    }

    /**
     * The middle SolarTermData colour fills two of the four state slots, and the start and end
     * colours fill the other two.
     */
    public static ColorStateList getButtonColors() {
        return ColorStates.create(SolarTermData.colorStart, SolarTermData.colorMid, SolarTermData.colorMid, SolarTermData.colorEnd);
    }

    /**
     * Does nothing unless UiConfig.DEBUG is set. Keys and values are paired by index, so both
     * arrays must have the same length and at most 10 entries, or IllegalArgumentException is
     * thrown. For example, keys {"code","msg"} with values {"21","text"} give a two-entry map. If
     * either array is null, only the event name is tracked.
     */
    public static void reportEvent(Context context, String eventName, String[] keys, Object[] values) {
        if (UiConfig.DEBUG) {
            Arrays.toString(keys);
            Arrays.toString(values);
            if (keys != null && values != null) {
                if (keys.length != values.length || keys.length > 10) {
                    throw new IllegalArgumentException();
                }
                HashMap map = new HashMap();
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                ByteEncoder.trackEvent(context, eventName, eventName, map);
                return;
            }
            ByteEncoder.trackEvent(context, eventName);
        }
    }

    /**
     * True only for a non-null string of length one or more; both null and "" give false.
     */
    public static boolean isNotEmpty(String string) {
        boolean bl = false;
        if (string != null && string.length() > 0) {
            bl = true;
        }
        return bl;
    }

    @Override
    public void onAttachedToWindow() {
        this.toString();
        super.onAttachedToWindow();
        // Runs on every attach, so the engine's i field points at whichever page was attached most
        // recently.
        this.payEngine.i = this;
    }

    /**
     * Appends four children to contentLayout in this order: the hint box, the notice box, the
     * collapsible order summary and a 2dp divider; contentLayout and payInfo must already be set.
     */
    public void buildLayout() {
        this.mHintLayout = new LinearLayout(this.context);
        this.mHintLayout.setOrientation(LinearLayout.VERTICAL);
        // The accent colour pair is used only when payInfo.accentStyle is on and
        // PayConfig.accentDisabled is off; the boxes and text views below repeat the same test.
        if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
            this.mHintLayout.setBackgroundColor(-34177);
        } else {
            this.mHintLayout.setBackgroundColor(-267336);
        }
        int padding = Dimens.dp(this.context, 10.0f);
        // When a notice follows, the hint box drops its bottom padding, so the two boxes run
        // together.
        if (isNotEmpty(this.payInfo.noticeText)) {
            this.mHintLayout.setPadding(padding, padding, padding, 0);
        } else {
            this.mHintLayout.setPadding(padding, padding, padding, padding);
        }
        LinearLayout.LayoutParams linearLayout$LayoutParams = new LinearLayout.LayoutParams(-1, -2);
        linearLayout$LayoutParams.topMargin = 0;
        this.contentLayout.addView(this.mHintLayout, (ViewGroup.LayoutParams) linearLayout$LayoutParams);
        // The text starts empty, so the builder yields hintText itself; an empty or null hint
        // leaves the box in the layout but GONE.
        String hint = "";
        if (isNotEmpty(this.payInfo.hintText)) {
            hint = FileUtils.newBuilder(hint).append(this.payInfo.hintText).toString();
        }
        if (isNotEmpty(hint)) {
            TextView textView = new TextView(this.context);
            if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
                textView.setTextColor(-1);
            } else {
                textView.setTextColor(-10066330);
            }
            textView.setText((CharSequence) hint);
            textView.setTextSize(16.0f);
            this.mHintLayout.addView(textView);
        } else {
            this.mHintLayout.setVisibility(View.GONE);
        }
        this.mNoticeLayout = new LinearLayout(this.context);
        this.mNoticeLayout.setOrientation(LinearLayout.VERTICAL);
        if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
            this.mNoticeLayout.setBackgroundColor(-34177);
        } else {
            this.mNoticeLayout.setBackgroundColor(-267336);
        }
        this.mNoticeLayout.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams linearLayout$LayoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        linearLayout$LayoutParams2.topMargin = 0;
        this.contentLayout.addView(this.mNoticeLayout, (ViewGroup.LayoutParams) linearLayout$LayoutParams2);
        String noticeText = "";
        if (isNotEmpty(this.payInfo.noticeText)) {
            noticeText = FileUtils.newBuilder(noticeText).append(this.payInfo.noticeText).toString();
        }
        if (isNotEmpty(noticeText)) {
            TextView textView2 = new TextView(this.context);
            if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
                textView2.setTextColor(-1);
            } else {
                textView2.setTextColor(-10066330);
            }
            textView2.setText((CharSequence) noticeText);
            textView2.setTextSize(16.0f);
            this.mNoticeLayout.addView(textView2);
        } else {
            this.mNoticeLayout.setVisibility(View.GONE);
        }
        this.mNoticeLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        //添加详情
        CollapsibleBar collapsibleBar = new CollapsibleBar(this.context);

        Drawable localDrawable1 = helper.getDrawable(1003, -1, -1);
        Drawable localDrawable2 = helper.getDrawable(1001, -1, -1);
        collapsibleBar.expandedIcon = localDrawable1;
        collapsibleBar.collapsedIcon = localDrawable2;
        // Only a StepPayPage starts closed; every other page takes the default path below.
        boolean isDefaultOpen = !(this instanceof StepPayPage);
        JSONArray order = this.payInfo.orderItems;
        JSONObject desc = this.payInfo.orderNote;
        // length counts the order items shown in the always-visible row. On other pages it stays 1
        // when items exist. On a StepPayPage it is capped at 2: with 5 items, items 0 and 1 are
        // shown and items 2 to 4 go into the hidden body. A null or empty order gives 0, and no
        // item views are added.
        int length = 1;
        collapsibleBar.content.removeAllViews();
        // The arrow starts with the collapsed icon to match the body, which starts GONE.
        if (collapsibleBar.collapsedIcon != null) {
            collapsibleBar.arrow.setBackgroundDrawable(collapsibleBar.collapsedIcon);
        }
        if (order == null || order.length() == 0) {
            length = 0;
        }
        // 分步支付页最多直接显示两项订单信息
        if (!isDefaultOpen && order != null) {
            if (order.length() > 2) {
                length = 2;
            } else {
                length = order.length();
            }
        }
        if (order != null && length != 0) {
            LinearLayout orderLayout = PayTextUtils.createItemsLayout(collapsibleBar.context, order, 0, length);
            LinearLayout.LayoutParams orderLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            collapsibleBar.content.addView(orderLayout, orderLayoutParams);
            int orderEnd = order.length();
            // The body takes the remaining items, from index length up to the end, plus the
            // optional note; on a non-step page with 3 items it holds items 1 and 2.
            collapsibleBar.body = PayTextUtils.createItemsLayout(collapsibleBar.context, order, length, orderEnd);
            if (desc != null) {
                NoteView noteLayout = new NoteView(collapsibleBar.context, desc, "");
                noteLayout.textView.setTextColor(-6710887);
                noteLayout.textView.setTextSize(12.0F);
                LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(-1, -2);
                noteParams.topMargin = Dimens.dp(collapsibleBar.context, 8.0F);
                collapsibleBar.body.addView(noteLayout, noteParams);
            }
            collapsibleBar.body.setVisibility(View.GONE);
            LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
            collapsibleBar.content.addView(collapsibleBar.body, bodyParams);
        }
        LinearLayout.LayoutParams linearLayout$LayoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        /**
         * collapsibleBar {
         *  orderLayout:订单
         *  note:说明
         **/
        this.contentLayout.addView(collapsibleBar, linearLayout$LayoutParams3);
        // A full-width divider 2dp high; it gets the loaded drawable as background only when the
        // loader returns one.
        Drawable localDrawable4 = helper.getDrawable(1026, -1, -1);
        LinearLayout localLinearLayout3 = new LinearLayout(context);
        if (localDrawable4 != null) {
            localLinearLayout3.setBackgroundDrawable(localDrawable4);
        }
        LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, Dimens.dp(this.context, 2.0F));
        this.contentLayout.addView(localLinearLayout3, localLayoutParams5);
    }

    /**
     * Builds a result only when payResult.status is non-empty; the background notify and finish()
     * at the end run in every case. Modes 0, 2 and 5 set RESULT_OK (-1) with the result data. Mode
     * 3 sets RESULT_OK with identifier fields and empty card extras. Modes 1, 4 and 1000 set no
     * result and pass the outcome through resultUrl instead.
     */
    public final void finishPayment() {
        PayHostActivity payActivity = (PayHostActivity) context;
        if (payInfo.payResult.status.length() > 0) {
            String status = payInfo.payResult.status;
            int payStatus = payInfo.payResult.resultMode;
            if (payStatus == 0 || payStatus == 2 || payStatus == 5) {
                Intent intent = new Intent();
                intent.putExtra("pay_result", payInfo.payResult.status);
                intent.putExtra("result_data", payInfo.resultData);
                String notifyUrl = payInfo.notifyUrl;
                // notify_url and notify_msg go to the caller only when both are non-empty and the
                // notification is not sent in the background; otherwise the thread below sends it.
                if (notifyUrl != null && notifyUrl.length() > 0) {
                    String notifyMsg = payInfo.notifyMsg;
                    if (notifyMsg != null && notifyMsg.length() > 0 && !payInfo.notifyInBackground) {
                        intent.putExtra("notify_url", payInfo.notifyUrl);
                        intent.putExtra("notify_msg", payInfo.notifyMsg);
                    }
                }
                String qn = payInfo.qn;
                // sid and secret are added only together with a non-null qn.
                if (qn != null) {
                    intent.putExtra("qn", qn);
                    intent.putExtra("sid", payInfo.sid);
                    intent.putExtra("secret", payInfo.secret);
                }
                payActivity.setResult(-1, intent);
            } else if (payStatus == 3) {
                Intent intent = new Intent();
                intent.putExtra("pay_result", payInfo.payResult.status);
                intent.putExtra("tencentWID", payInfo.payResult.tencentWid);
                intent.putExtra("tencentUID", payInfo.payResult.tencentUid);
                Objects.requireNonNull(payInfo.payResult);
                intent.putExtra("bankInfo", "");
                Objects.requireNonNull(payInfo.payResult);
                intent.putExtra("cardType", "");
                Objects.requireNonNull(payInfo.payResult);
                intent.putExtra("cardNo", "");
                payActivity.setResult(-1, intent);
            } else if (payStatus == 1 || payStatus == 4 || payStatus == 1000) {
                Intent resultIntent = null;
                // Maps the status to a flag that is appended to resultUrl: "fail" gives "1",
                // "cancel" gives "-1" and anything else gives "0". For example, resultUrl "r="
                // with status "cancel" becomes "r=-1".
                String resultFlag = status.equalsIgnoreCase("fail") ? "1" : status.equalsIgnoreCase("cancel") ? "-1" : "0";
                int payType = payInfo.payResult.resultMode;
                if (payType == 1) {
                    resultIntent = new Intent(payInfo.payResult.resultAction);
                    String typeUrl = payInfo.payResult.resultAction;
                } else if (payType == 4) {
                    // Mode 4 first broadcasts an "inactive" activity-state intent, then builds the
                    // resultURL broadcast that carries the query string.
                    Intent hideIntent = new Intent("com.UCMobile.PluginApp.ActivityState");
                    hideIntent.putExtra("ActivityState", "inactive");
                    hideIntent.addCategory("android.intent.category.DEFAULT");
                    payActivity.sendBroadcast(hideIntent);
                    resultIntent = new Intent("com.unionpay.uppay.resultURL");
                }
                // An empty resultUrl or the literal "exit" skips the hand-off; any exception is
                // printed and swallowed, so the activity still finishes.
                if (!TextUtils.isEmpty(payInfo.resultUrl) && !"exit".equalsIgnoreCase(payInfo.resultUrl)) {
                    String queryStr = (new StringBuilder().append(payInfo.resultUrl)).append(resultFlag).toString();
                    try {
                        // Mode 1000 opens the URL as a browsable VIEW intent; modes 1 and 4
                        // broadcast it in the ResultURL extra.
                        if (1000 == payInfo.payResult.resultMode) {
                            Uri uri = Uri.parse(queryStr);
                            Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                            intent2.addCategory("android.intent.category.BROWSABLE");
                            payActivity.startActivity(intent2);
                        } else {
                            resultIntent.putExtra("ResultURL", queryStr);
                            resultIntent.toURI();
                            payActivity.sendBroadcast(resultIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String notifyUrl = payInfo.notifyUrl;
        if (notifyUrl != null && notifyUrl.length() > 0) {
            String notifyMsg = payInfo.notifyMsg;
            if (notifyMsg != null && notifyMsg.length() > 0) {
                // 后台通知时由单独线程发送
                if (payInfo.notifyInBackground) {
                    // The thread is started and not joined, so the activity finishes while the
                    // notification is still being sent.
                    new Thread(new PayPinTask(payInfo.notifyUrl, payInfo.notifyMsg, context)).start();
                }
            }
        }
        payActivity.finish();
    }

    // 返回 关闭当前页面
    public final void popPage() {
        // Does nothing when the stack is null or empty. The top page is reported as exited and
        // removed; if pages remain, the new top is reported as entered and becomes the content
        // view. Removing the last page leaves the content view unchanged.
        PayHostActivity payActivity = (PayHostActivity) this.context;
        if (payActivity.pageStack != null) {
            int size = payActivity.pageStack.size();
            if (size > 0) {
                BasePayView pv = payActivity.pageStack.get(size - 1);
                payActivity.pageStack.get(size - 1).reportExit();
                payActivity.pageStack.remove(size - 1);
                if (payActivity.pageStack.size() != 0) {
                    payActivity.pageStack.get(payActivity.pageStack.size() - 1).reportEnter();
                    payActivity.setContentView(payActivity.pageStack.get(payActivity.pageStack.size() - 1));
                }
            }
        }
    }

    public final void reportEnter() {
        // Runs only in debug builds with a non-empty pageName and an Activity context; the tracked
        // name is pageName plus "_View", for example "uppay_View".
        if (UiConfig.DEBUG && !TextUtils.isEmpty(this.pageName) && this.activity != null) {
            Activity activity = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append(this.pageName);
            sb.append("_View");
            String viewName = sb.toString();
            try {
                ByteEncoder.attach(activity);
                // If themeUtils is null this throws, the outer catch swallows it, and tracking is
                // skipped without affecting the page.
                Objects.requireNonNull((ThemeUtils) ByteEncoder.themeUtils);
                try {
                    ActivityTracker.start(activity, viewName);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void reportExit() {
        // Same conditions and naming as reportEnter, but it stops tracking the view; every
        // Throwable is printed and swallowed.
        if (UiConfig.DEBUG && !TextUtils.isEmpty(this.pageName) && this.activity != null) {
            Activity activity = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append(this.pageName);
            sb.append("_View");
            String viewName = sb.toString();
            try {
                ByteEncoder.attach(activity);
                Objects.requireNonNull((ThemeUtils) ByteEncoder.themeUtils);
                try {
                    ActivityTracker.stop(activity, viewName);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    // 从栈顶依次弹出页面，直到回到指定类型的页面
    public final void backToPage(int layoutType) {
        // Walks from the top of the stack down and removes pages until one has a matching
        // pageType; that page is reported as entered and shown. Only the page that was on top gets
        // reportExit. Example: stack [A(8), B(6), C(5)] with backToPage(8) exits and removes C,
        // removes B, then shows A. With no match, every page is removed and the content view does
        // not change.
        PayHostActivity payActivity = (PayHostActivity) this.context;
        if (payActivity.pageStack != null) {
            int size = payActivity.pageStack.size() - 1;
            payActivity.pageStack.get(size);
            for (int i = size; i >= 0; --i) {
                BasePayView currentView = payActivity.pageStack.get(i);
                if (currentView.pageType == layoutType) {
                    currentView.reportEnter();
                    payActivity.setContentView(currentView);
                    break;
                }
                if (i == size) {
                    currentView.reportExit();
                }
                payActivity.pageStack.remove(i);
            }
        }
    }

    /**
     * Maps a page type to a new view and pushes it on the host. Types 2, 17 and 18 take their view
     * from PayActivity.d. Types 5, 8 and 10 to 14 construct their page classes directly. Type 6
     * chooses between the two forms. Any other type yields null, and nothing is pushed.
     */
    public final void openPage(int layoutType, PageParams pageParam) {
        BasePayView targetView = null;
        PayHostActivity payActivity = (PayHostActivity) this.context;
        if (layoutType != 2) {
            if (layoutType == 8) {
                targetView = new CashierPage(this.context);
            } else if (layoutType == 5) {
                targetView = new SmsPage(this.context);
            } else if (layoutType == 6) {
                // cardCount comes from the selected card app; selectedCardIndex must be within
                // cardApps whenever the list is non-empty.
                int cardCount = 0;
                if (this.payInfo.cardApps != null && this.payInfo.cardApps.size() > 0) {
                    cardCount = this.payInfo.cardApps.get(this.payInfo.selectedCardIndex).cardCount();
                }
                // Type 6 uses the host view when there are pay items, the selected app has cards
                // and the pay mode is not LOGIN, or when useHostPage is set. Otherwise it builds a
                // PaymentPage; for example, a cardless payInfo without useHostPage always gets a
                // PaymentPage.
                if ((!hasNoPayItems() && cardCount != 0 && this.payInfo.payMode != PayFlags.LOGIN.intValue()) || this.payInfo.useHostPage) {
                    targetView = ((PayActivity) payActivity).d(6, pageParam);
                } else {
                    targetView = new PaymentPage(this.context, pageParam);
                }
            } else if (layoutType == 17 || layoutType == 18) {
                targetView = ((PayActivity) payActivity).d(layoutType, pageParam);
            } else {
                switch (layoutType) {
                    case 10:
                        targetView = new CardPage(context);
                        break;
                    case 11:
                        targetView = new WalletPage(this.context);
                        break;
                    case 12:
                        targetView = new BankPage(this.context);
                        break;
                    case 13:
                        targetView = new CardEditPage(this.context, pageParam);
                        break;
                    case 14:
                        boolean phoneForCash = false;
                        boolean phoneForUnion = false;
                        // Reached through openPage, the login page always gets both phone flags
                        // false; openPageWithOptions passes them in.
                        targetView = new LoginPage(this.context, phoneForCash, phoneForUnion);
                        break;
                    default:
                        break;
                }
            }
        } else {
            targetView = ((PayActivity) payActivity).d(layoutType, pageParam);
        }
        if (targetView != null) {
            payActivity.pushPage(targetView);
        }
    }

    /**
     * Same routing as openPage, except that no PageParams are passed (null everywhere), the type-6
     * test leaves out the pay-mode check, and the two phone flags reach the type-14 LoginPage.
     */
    public final void openPageWithOptions(int layoutType, boolean phoneForCash, boolean phoneForUnion) {
        BasePayView targetView = null;
        PayHostActivity payActivity = (PayHostActivity) this.context;
        if (layoutType != 2) {
            if (layoutType == 8) {
                targetView = new CashierPage(this.context);
            } else if (layoutType == 5) {
                targetView = new SmsPage(this.context);
            } else if (layoutType == 6) {
                int cardCount = 0;
                if (this.payInfo.cardApps != null && this.payInfo.cardApps.size() > 0) {
                    cardCount = this.payInfo.cardApps.get(this.payInfo.selectedCardIndex).cardCount();
                }
                if ((!hasNoPayItems() && cardCount != 0) || this.payInfo.useHostPage) {
                    targetView = ((PayActivity) payActivity).d(6, null);
                } else {
                    targetView = new PaymentPage(this.context, null);
                }
            } else if (layoutType == 17 || layoutType == 18) {
                targetView = ((PayActivity) payActivity).d(layoutType, null);
            } else {
                switch (layoutType) {
                    case 10:
                        targetView = new CardPage(context);
                        break;
                    case 11:
                        targetView = new WalletPage(this.context);
                        break;
                    case 12:
                        targetView = new BankPage(this.context);
                        break;
                    case 13:
                        targetView = new CardEditPage(this.context, null);
                        break;
                    case 14:
                        targetView = new LoginPage(this.context, phoneForCash, phoneForUnion);
                        break;
                    default:
                        break;
                }
            }
        } else {
            targetView = ((PayActivity) payActivity).d(layoutType, null);
        }
        if (targetView != null) {
            payActivity.pushPage(targetView);
        }
    }

    public final RelativeLayout createBodyLayout() {
        // The frame fills the page; with a header it sits below it (rule 3, BELOW) and reaches the
        // bottom (rule 12, ALIGN_PARENT_BOTTOM). The header's id must be set before this runs.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        if (headerLayout != null) {
            layoutParams.addRule(3, headerLayout.getId());
            layoutParams.addRule(12, -1);
        }
        FrameLayout frameLayout = new FrameLayout(this.context);
        addView(frameLayout, layoutParams);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        mScrollView = new BodyView(this.context);
        mScrollView.setPadding(0, 0, 0, 0);
        mScrollView.callback = this;
        // The scroll view is added before the floating notice, so the FrameLayout draws the notice
        // over the top of the scrolling content.
        frameLayout.addView(mScrollView, frameLayoutParams);
        // 滚动时悬浮在顶部的公告栏
        FrameLayout.LayoutParams collapsibleLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        int padding = Dimens.dp(this.context, 10.0f);
        mCollapsibleLayout = new LinearLayout(this.context);
        // The id comes from hashCode, so other views can refer to it in layout rules.
        mCollapsibleLayout.setId(mCollapsibleLayout.hashCode());
        mCollapsibleLayout.setOrientation(LinearLayout.VERTICAL);
        if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
            mCollapsibleLayout.setBackgroundColor(-34177);
        } else {
            mCollapsibleLayout.setBackgroundColor(-267336);
        }
        mCollapsibleLayout.setPadding(padding, padding, padding, padding);
        String str = "";
        if (isNotEmpty(this.payInfo.noticeText)) {
            str = FileUtils.newBuilder(str).append(this.payInfo.noticeText).toString();
        }
        if (isNotEmpty(str)) {
            TextView localTextView = new TextView(this.context);
            if ((this.payInfo.accentStyle) && !PayConfig.accentDisabled) {
                localTextView.setTextColor(-1);
            } else {
                localTextView.setTextColor(-10066330);
            }
            localTextView.setText(str);
            localTextView.setTextSize(16.0F);
            mCollapsibleLayout.addView(localTextView);
        } else {
            mCollapsibleLayout.setVisibility(View.GONE);
        }
        // Hidden at first whatever its text; onScroll makes it visible later.
        mCollapsibleLayout.setVisibility(View.GONE);
        frameLayout.addView(mCollapsibleLayout, collapsibleLayoutParams);
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setBackgroundColor(-1052684);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // The returned RelativeLayout is the single child of the scroll view, and callers place
        // the page content inside it.
        mScrollView.addView(relativeLayout, relativeLayoutParams);
        return relativeLayout;
    }

    public void initBody() {
        // Builds only the scroll body, without the header or the content boxes that initViews
        // adds.
        this.bodyLayout = this.createBodyLayout();
    }

    /**
     * Hands a SuccessCallback and a FailureCallback, both wrapping the same reply, to
     * payController.execute. The four PayConfig values are reported only while the activity is
     * alive and payInfo is present.
     */
    public final void showResult(JSONObject obj) {
        SuccessCallback know = new SuccessCallback(this, obj);
        FailureCallback retry = new FailureCallback(this, obj);
        payController.execute(know, retry);
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            PayConfig paymentConfig = this.payInfo;
            if (paymentConfig != null) {
                this.payController.report(paymentConfig.v0, paymentConfig.w0, paymentConfig.z0, paymentConfig.x0);
            }
        }
    }

    public final boolean hasNoPayItems() {
        // True when the payment is cardless or there is no card app at all; a null list counts as
        // empty.
        return this.payInfo.cardless || this.payInfo.cardApps == null || this.payInfo.cardApps.size() == 0;
    }

    public final void stopQuery() {
        PayController thread = this.payController;
        // Calls hide only while the controller is active, so calling this when nothing runs does
        // nothing.
        if (thread != null && thread.isActive()) {
            this.payController.hide();
        }
    }

    public final boolean isQuerying() {
        PayController thread = this.payController;
        return thread != null && thread.isActive();
    }

    /**
     * Order matters. The header comes first so the body can be placed below its id. onInit runs
     * before the body exists. contentLayout must be set before buildLayout. The bottom area is
     * placed below contentLayout by its id, and this.bodyLayout then points at it for onShow.
     */
    public final void initViews() {
        headerLayout = this.createHeaderLayout();
        onInit();
        RelativeLayout bodyLayout = createBodyLayout();
        LinearLayout localLinearLayout = new LinearLayout(this.context);
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        localLinearLayout.setId(localLinearLayout.hashCode());
        localLinearLayout.setBackgroundColor(-1114114);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 10 is ALIGN_PARENT_TOP: the content boxes sit at the top of the scroll body.
        localLayoutParams2.addRule(10, -1);
        bodyLayout.addView(localLinearLayout, localLayoutParams2);
        this.contentLayout = localLinearLayout;
        // Overrides the colour set a few lines above, so the content column ends up with a
        // background of 0.
        this.contentLayout.setBackgroundColor(0);
        this.buildLayout();
        int contentId = this.contentLayout.getId();
        RelativeLayout.LayoutParams localLayoutParams3 = ColorListHelper.createLayoutParams(-1, -1, 12, -1);
        localLayoutParams3.addRule(3, contentId);
        RelativeLayout bottomLayout = new RelativeLayout(this.context);
        bodyLayout.addView(bottomLayout, localLayoutParams3);
        this.bodyLayout = bottomLayout;
        onShow();
    }

    public void onInit() {
    }

    /**
     * Once the pay command itself is accepted the payment is done: the result is handed back.
     */
    public void onSuccess(JSONObject params) {
        if ("pay".equals(respCmd) || (payInfo.payCommand != null && payInfo.payCommand.equals(respCmd))) {
            payInfo.payResult.status = "success";
            finishPayment();
        }
    }

    public void handleBack() {
        if (this.popOnBack) {
            this.popPage();
        }
    }

    public final boolean isNotSubmitted() {
        return !this.payInfo.submitted;
    }

    public void onMessage(String string, JSONObject object) {
    }

    /**
     * Codes 8, 17 and 19 mark the payment as failed and pass isClear=true to the error page; every
     * other code only shows its message.
     */
    public void showErrorCode(int errCode) {
        boolean isClear = false;
        String msg;
        if (errCode == 8 || errCode == 17 || errCode == 19) {
            this.payInfo.payResult.status = "fail";
            isClear = true;
            msg = getErrorText(errCode);
        } else {
            msg = getErrorText(errCode);
        }
        showErrorPage(msg, isClear);
    }

    public boolean handleMessage(String cmd, JSONObject obj) {
        return false;
    }

    /**
     * A resultCode of 0 means a reply arrived and must be parsed; any other code goes straight to
     * showErrorCode. resCode starts at 2, so empty data, or a parse failure before resCode is set,
     * shows error 2. resp "00" gives 0 and calls onSuccess. resp "21" gives 17, and any other resp
     * gives 3; both use respMsg as the text.
     */
    public final void handleResult(int resultCode, String stringData) {
        popOnBack = true;
        toString();
        if (resultCode == 0) {
            JSONObject params = null;
            int resCode = 2;
            if (stringData != null && stringData.length() != 0) {
                try {
                    JSONObject json = new JSONObject(stringData);
                    this.respCode = JsonUtils.getString(json, "resp");
                    this.respMsg = JsonUtils.getString(json, "msg");
                    this.respCmd = JsonUtils.getString(json, "cmd");
                    params = JsonUtils.getJsonObject(json, "params");
                    boolean isOk = respCode.equalsIgnoreCase("00");
                    if (isOk) {
                        resCode = 0;
                    } else {
                        boolean payCmd = "pay".equals(this.respCmd);
                        // Failure events are reported for the pay command, "rules" and
                        // "getuserinfo"; each sends respCode and respMsg under
                        // SolarTermData.eventKeys.
                        if (payCmd || (this.payInfo.payCommand != null && this.payInfo.payCommand.length() > 0 && this.payInfo.payCommand.equals(this.respCmd))) {
                            reportEvent(this.context, pageName + "_fail", SolarTermData.eventKeys, new String[]{this.respCode, this.respMsg});
                        }
                        if ("rules".equals(this.respCmd)) {
                            reportEvent(this.context, pageName + "_cardNO_fail", SolarTermData.eventKeys, new String[]{this.respCode, this.respMsg});
                        }
                        if ("getuserinfo".equals(this.respCmd)) {
                            reportEvent(this.context, "login_fail", SolarTermData.eventKeys, new String[]{this.respCode, this.respMsg});
                        }
                        if (this.respCode.equalsIgnoreCase("21")) {
                            resCode = 17;
                        } else {
                            resCode = 3;
                        }
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            if (resCode != 0) {
                // A subclass returns true from handleMessage to suppress the default error dialog
                // for that reply.
                if (!handleMessage(respMsg, params)) {
                    showErrorCode(resCode);
                }
            } else {
                onSuccess(params);
            }
            return;
        }
        showErrorCode(resultCode);
    }

    public final void submitCardInfo(String cardNo, String cardExpiry, boolean phoneForCash, boolean phoneForUnion) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(this.getWindowToken(), 0);
        payInfo.cardExpiry = cardExpiry;
        payInfo.cardNumber = cardNo;
        openPageWithOptions(14, phoneForCash, phoneForUnion);
    }

    @Override
    public final void onWidgetEvent(com.unionpay.mobile.android.widgets.b_2 widget, String tag) {
    }

    /**
     * 创建标题栏容器
     */
    public final RelativeLayout createHeaderLayout() {
        RelativeLayout headerLayout = new RelativeLayout(this.getContext());
        // A hashCode-based id lets createBodyLayout place the body below the header.
        headerLayout.setId(headerLayout.hashCode());
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.addRule(10, -1);
        this.addView(headerLayout, layoutParams);
        return headerLayout;
    }

    @Override
    public final void onScroll(int scrollY) {
        if (scrollY >= this.scrollAnchor) {
            // 公告栏滚出可见区域后，在顶部显示悬浮公告
            if (this.mCollapsibleLayout.getVisibility() != View.VISIBLE) {
                if (this.mCollapsibleLayout != null && this.mNoticeLayout != null && this.mNoticeLayout.getVisibility() == View.VISIBLE) {
                    this.mCollapsibleLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (scrollY <= this.scrollThreshold + this.scrollAnchor) {
            if (this.mCollapsibleLayout.getVisibility() == View.VISIBLE && this.mCollapsibleLayout != null) {
                this.mCollapsibleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析返回数据，需要时弹出提示框
     *
     * @param jsonObject response data
     * @return 是否已弹出提示框
     */
    public final boolean tryHandle(JSONObject jsonObject) {
        if (UiHelper.parseExpireMsgBox(payInfo, jsonObject)) {
            this.showResult(jsonObject);
            return true;
        }
        return false;
    }

    public final String getErrorText(int errorCode) {
        // Codes 3 and 17 return the server's respMsg; the other known codes, including 21 (a fixed
        // literal), return fixed texts; unknown codes fall back to errorMsgDefault. Event.strings
        // must already be loaded.
        switch (errorCode) {
            case 2:
                return Event.strings.errorMsg2;
            case 3:
                return this.respMsg;
            case 4:
                return Event.strings.errorMsg4;
            case 5:
                return Event.strings.errorMsg5;
            case 6:
                return Event.strings.errorMsg6;
            case 7:
                return Event.strings.errorMsg7;
            case 8:
                return Event.strings.errorMsg8;
            case 9:
                return Event.strings.errorMsg9;
            case 16:
                return Event.strings.errorMsg16;
            case 17:
                return this.respMsg;
            case 18:
                return Event.strings.errorMsg18;
            case 19:
                return Event.strings.errorMsg19;
            case 20:
                return Event.strings.errorMsg20;
            case 21:
                Objects.requireNonNull(Event.strings);
                return "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3";
            default:
                return Event.strings.errorMsgDefault;
        }
    }

    public void showErrorPage(String message, boolean isFatal) {
        // The error callback goes to the controller with no second callback. The dialog is shown
        // only while the activity is alive and the string table is loaded.
        PageErrorCallback pageErrorCallback = new PageErrorCallback(this, isFatal);
        this.payController.execute(pageErrorCallback, null);
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing() && Event.strings != null) {
            Event strings = Event.strings;
            this.payController.showDialog(strings.alertTitle, message, strings.alertButton);
        }
    }

    /**
     * Hook that runs last in initViews, after this.bodyLayout points at the area below the content
     * boxes.
     */
    public void onShow() {
    }
}
