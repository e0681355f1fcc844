/*
 * Runs one of five UI jobs: refreshing member prices, handling payment failure or success, filling
 * the time-lapse list, or attaching the history list adapter. Both payment cases dismiss the
 * progress dialog only when one exists. The success case ends by posting SettingsRunnable 3000 ms
 * later. The time-lapse case fills timePasses with four entries before it posts ActivityTask to
 * the activity handler.
 */
package app.ui.tasks;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.myViews.HealthSignInStarAnimView;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.todayHistory.HistoryLoadCallback;
import com.elderex.days.user.memberActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.account.MemberPlusCallback;
import app.album.SettingsRunnable;
import app.common.DateUtils;
import app.helpers.ActivityTask;

/**
 * One Runnable for several unrelated jobs. `action` picks the branch, and `target` must be the
 * type that branch casts to. Actions outside 0 to 4 do nothing.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Branch selector: 0 is the time-lapse list, 1 the history list, 2 prices, 3 payment success
     * and 4 payment failure.
     */
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2: {
                memberActivity.updatePrices(((memberActivity.PriceCallback) this.target).activity);
                break;
            }
            // 支付失败
            case 4: {
                memberActivity.PayCallback c = (memberActivity.PayCallback) this.target;
                if (c.activity.progressDialog.progressDialog != null)
                    c.activity.progressDialog.progressDialog.dismiss();
                Toast.makeText(c.activity, "支付失败", Toast.LENGTH_SHORT).show();

                break;
            }
            // 开通会员成功
            case 3: {

                MemberPlusCallback r = (MemberPlusCallback) this.target;

                if (r.activity.progressDialog.progressDialog != null)
                    r.activity.progressDialog.progressDialog.dismiss();

                memberActivity activity = r.activity;
                activity.updateUserInfo();
                View top = activity.binding.container;
                memberActivity activity1 = activity;
                // FLAG_IGNORE_GLOBAL_SETTING makes the CONFIRM haptic play even when system haptic
                // feedback is turned off.
                top.performHapticFeedback(HapticFeedbackConstants.CONFIRM,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                //启动star动画
                HealthSignInStarAnimView view = activity1.binding.starAnimView;
                // The star view is initialized, reset and started here, then made visible, marked
                // running and started a second time after the snackbar.
                view.init();
                view.reset();
                view.start();
                activity1.checkingPayment = false;

                // Duration -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(activity1.binding.container, "开通会员成功", -1).show();
                activity1.binding.starAnimView.setVisibility(View.VISIBLE);
                activity1.binding.starAnimView.setRunning(true);
                activity1.binding.starAnimView.start();


                r.activity.handler.postDelayed(new SettingsRunnable(r.activity, 21), 3000);

                break;
            }
            // 时光流逝列表
            case 0: {
                timeLapsesActivity c = (timeLapsesActivity) this.target;

                int initialValue = timeLapsesActivity.INITIAL_VALUE;
                // The year entry's label is the current year plus 年, with its total taken from
                // c.yearSeconds. Its passed seconds are DateUtils.secondsSince for January 1 at
                // 00:00:00, cast to int.
                TimePass y_pass = new TimePass(Calendar.getInstance().get(Calendar.YEAR) + "年", c.yearSeconds);

                //设置当前的秒数
                Calendar instance1 = Calendar.getInstance();
                // Adding zero years keeps the calendar in the current year; DAY_OF_YEAR 1 then
                // moves it to January 1.
                instance1.add(Calendar.YEAR, 0);
                instance1.set(Calendar.DAY_OF_YEAR, 1);
                Date time1 = instance1.getTime();
                SimpleDateFormat browser = new SimpleDateFormat("yyyy-MM-dd");
                String str_time = browser.format(time1);
                str_time += " 00:00:00";
                long length = DateUtils.secondsSince(str_time);
                y_pass.setPassSecond((int) length);


                // MONTH is zero-based, and the int addition runs before the string join, so in
                // March 2 + 1 gives the label 3月份.
                TimePass m_pass = new TimePass(Calendar.getInstance().get(Calendar.MONTH) + 1 + "月份", c.monthSeconds);

                //设置当前的秒数
                Calendar instance2 = Calendar.getInstance();
                instance2.add(Calendar.MONTH, 0);
                instance2.set(Calendar.DAY_OF_MONTH, 1);
                Date time2 = instance2.getTime();
                SimpleDateFormat browser2 = new SimpleDateFormat("yyyy-MM-dd");
                String str_time2 = browser2.format(time2);
                str_time2 += " 00:00:00";
                long length2 = DateUtils.secondsSince(str_time2);
                m_pass.setPassSecond((int) length2);


                TimePass w_pass = new TimePass("本周", 604800L);
                //设置当前的秒数
                Calendar instance3 = Calendar.getInstance();
                // With Sunday as the first weekday, setting DAY_OF_WEEK to SUNDAY moves to the
                // Sunday that starts this week; on a Wednesday that is three days back. 604800 is
                // seven days in seconds.
                instance3.setFirstDayOfWeek(Calendar.SUNDAY);
                instance3.add(Calendar.WEEK_OF_MONTH, 0);
                instance3.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                Date time3 = instance3.getTime();
                SimpleDateFormat browser3 = new SimpleDateFormat("yyyy-MM-dd");
                String str_time3 = browser3.format(time3);
                str_time3 += " 00:00:00";
                long length3 = DateUtils.secondsSince(str_time3);
                w_pass.setPassSecond((int) length3);


                TimePass d_pass = new TimePass("今天", 86400L);
                Calendar instance4 = Calendar.getInstance();
                SimpleDateFormat browser4 = new SimpleDateFormat("yyyy-MM-dd");
                String str_time4 = browser4.format(new Date());
                str_time4 += " 23:59:59";
                SimpleDateFormat browser5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Today's passed seconds come from the time left until 23:59:59; if parsing fails,
                // length4 stays 0 and the whole day counts as passed.
                int length4 = 0;
                try {
                    Date parse = browser5.parse(str_time4);
                    long ms = parse.getTime() - System.currentTimeMillis();
                    // The cast applies to ms before the division, which fits in an int because ms
                    // stays under one day: at 18:00:00 it is 21599000 ms, giving 21599 s.
                    length4 = (int) ms / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 今天已过去的秒数
                d_pass.setPassSecond(86400 - length4);

                // Entries are added in year, month, week, day order, and ActivityTask is posted
                // only after all four are in the list.
                c.timePasses.add(y_pass);
                c.timePasses.add(m_pass);
                c.timePasses.add(w_pass);
                c.timePasses.add(d_pass);
                c.handler.post(new ActivityTask(c, 10));
                break;
            }
            // 历史上的今天列表
            case 1: {
                HistoryLoadCallback c = (HistoryLoadCallback) this.target;
                // A fresh HistoryAdapter replaces any previous one before it is attached to the
                // list.
                c.activity.adapter = c.activity.new HistoryAdapter();
                //创建布局管理器
                LinearLayoutManager manager = new LinearLayoutManager(c.activity);
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                manager.setOrientation(1);
                //设置布局管理器
                ((RecyclerViewAtViewPager2) c.activity.binding.recyclerView).setLayoutManager(manager);
                //设置适配器
                ((RecyclerViewAtViewPager2) c.activity.binding.recyclerView).setAdapter(c.activity.adapter);
                // After the adapter is set, the progress bar is hidden and the title text is
                // filled in.
                c.activity.binding.progressBar.setVisibility(View.INVISIBLE);
                c.activity.binding.titleText.setText(c.activity.title);
                break;
            }
        }
    }
}
