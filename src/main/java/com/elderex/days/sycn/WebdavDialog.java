/*
 * Builds and shows the WebDAV login dialog. It turns on the "diy_encryption" flag in the
 * "wdsyncer_config_dataBase" preferences, creates a WebdavClient and inflates the binding. It then
 * colours the buttons from the icon colour and wires a LoginClickListener, which receives the
 * caller's DialogDismissListener, to the confirm button. When UserVipUtils.isWebUserValid is true
 * it fills the fields from MMKV. The window is sized, placed and given its content only after
 * show.
 */
package com.elderex.days.sycn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;
import app.account.UserVipUtils;
import app.callbacks.DayUtils;
import app.common.PayDialog;
import app.common.ThemeColors;
import app.days.ui.ActionClickListener;
import app.sync.LoginClickListener;
import app.ui.binding.CenterWebdavDialogBinding;
import app.ui2.UiHelper;
import webdav.upload.WebdavClient;

import java.util.Objects;

public class WebdavDialog {
    public static void showDialog(Context context, DialogDismissListener dismissListener) {


        // A no-argument Handler binds to the calling thread's Looper, so showDialog must run on a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        SharedPreferences wdsyncer_config_dataBase = context.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE);
        final SharedPreferences.Editor on = wdsyncer_config_dataBase.edit();
        on.putBoolean("diy_encryption", true);
        on.apply();
        DayUtils dayUtils = new DayUtils();

        final WebdavClient storage = new WebdavClient(context, dayUtils);


        // context must be a BaseActivity; both this cast and the later Activity cast for the
        // display throw otherwise.
        CenterWebdavDialogBinding binding = CenterWebdavDialogBinding.inflate(((BaseActivity)context).getLayoutInflater());

        int strokeColor = PayDialog.getIconColor();
        binding.buttonConfirm3.setTextColor(strokeColor);
        binding.buttonConfirm3.setStrokeColor(ThemeColors.buildColorStateList(strokeColor,strokeColor,strokeColor,strokeColor));
        int MORANDI_COLORS = strokeColor;
        binding.buttonConfirm.setBackgroundColor(MORANDI_COLORS);
        binding.buttonConfirm3.setOnClickListener(new ActionClickListener(context,15));
        binding.buttonConfirm.setOnClickListener(new LoginClickListener(binding, context, storage, handler, dialog, dismissListener));




        if (UserVipUtils.isWebUserValid()) {
            // Reads the same MMKV keys that WebdavConfigCallback writes after a successful check,
            // and each falls back to an empty string.
            binding.passwordInput.setText(MMKV.defaultMMKV().decodeString("webpassword", ""));
            binding.userInput.setText(MMKV.defaultMMKV().decodeString("webuser", ""));
            binding.urlInput.setText(MMKV.defaultMMKV().decodeString("weburl", ""));
        }

        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();


        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        // The width is 400dp unless 420dp would be wider than the display, and then it is the full
        // display width. For example, at 3x density 420dp is 1260px, which is more than a 1080px
        // display, so the width is 1080. At 2x, 840px fits, so the width is 800px.
        int screenWidth = (UiHelper.dpToPx(context,400));
        if ((UiHelper.dpToPx(context,420)) > d.getWidth()) {
            params.width = d.getWidth();
        } else {
            params.width = screenWidth;
        }
        params.height=d.getHeight();
        // Clearing these flags lets the dialog's inputs take focus and get the soft keyboard,
        // which SOFT_INPUT_STATE_VISIBLE then asks to show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // 设置窗口位置
        window.setGravity(Gravity.CENTER);
        // With CENTER gravity, y is an offset from the centre, so the dialog moves down by 40% of
        // the display height; for example, a 2000px display gives y = 800.
        params.y = (int) (d.getHeight() * 0.4);
        window.setAttributes(params);
        window.setContentView(binding.getRoot());


    }

    /**
     * Handed to LoginClickListener; WebdavConfigCallback passes it on to DismissRunnable after a
     * successful check.
     */
    public interface DialogDismissListener {
        void onDismiss();
    }


}
