package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.BaseActivity;
import app.listeners.ClickDispatcher;

import com.elderex.daysasd.R;
import com.elderex.daysasd.databinding.DialogPayBinding;
import com.tencent.mmkv.MMKV;

import ui.UiUtils;
import utils.DrawableUtils;

public class PayDialog {


    public static void showPayDialog(Context context) {
        final Dialog dialog = new androidx.appcompat.app.b_2.a_2(context, R.style.Dialog).create();
        // The context must be a BaseActivity; any other Context type throws ClassCastException
        // here.
        BaseActivity activity= (BaseActivity) context;
        final DialogPayBinding binding = DialogPayBinding.inflate(activity.getLayoutInflater());
        //设置头像
        com.bumptech.glide.b_2.g(context).q(MMKV.h().g("header_img","null")).h(R.drawable.cricle_pay).E_2(new h4.g_2().B(new y3.j_2())).M(binding.img);
        Drawable background = context.getDrawable(R.drawable.cricle_pay);
        // Both views get their own Drawable object, each tinted with the same icon color below.
        Drawable shadow = DrawableUtils.copy(background);
        //设置颜色
        background.setTint(getIconColor());
        shadow.setTint(getIconColor());

        binding.view21.setBackground(background);
        binding.cover.setBackground(shadow);
        binding.buttonConfirm.setTextColor(getIconColor());
        binding.buttonConfirm.setStrokeColor(ThemeColors.buildColorStateList(getIconColor(), getIconColor(), getIconColor(), getIconColor()));
        binding.buttonConfirm.setOnClickListener(new ClickDispatcher(dialog,context,11));


        dialog.setCanceledOnTouchOutside(true);
        // The window size, position and content are set after show().
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Display d = activity.getWindowManager().getDefaultDisplay();
        // Width is 400dp unless 420dp would not fit on the display, in which case the dialog spans
        // the full display width; e.g. a 360dp-wide screen gets full width.
        int width = UiUtils.dpToPx(context, 400f);
        if (UiUtils.dpToPx(context, 420f) > d.getWidth()) {
            width = d.getWidth();
        }

        lp.height = d.getHeight();
        lp.width = width;
        dialogWindow.setGravity(Gravity.CENTER);
        // Vertical offset is 40% of display height, e.g. 2000px tall gives y = 800.
        lp.y = (int) (d.getHeight() * 0.40);//设置对话框的y偏移位置
        dialogWindow.setAttributes(lp);
        dialog.getWindow().setContentView(binding.getRoot());

    }


    public static int getIconColor(){
        // Lookup order is "IconColor", then "defaultColor", then the built-in constant.
        int defaultcolor=MMKV.h().d("defaultColor", -8209227);
        int color=MMKV.h().d("IconColor", defaultcolor);
      return  color;
    }
}
