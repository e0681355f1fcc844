/*
 * Builds and shows a themed confirm dialog: it loads a stored avatar into a circular image, tints
 * two circle backgrounds and the confirm button with the stored icon color, then sizes and places
 * the window after showing it. getIconColor reads that color from MMKV storage on each call.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import app.BaseActivity;
import app.listeners.ClickDispatcher;

import com.elderex.daysasd.R;
import com.elderex.daysasd.databinding.DialogPayBinding;
import com.tencent.mmkv.MMKV;

import app.ui2.UiHelper;

public class PayDialog {


    public static void showPayDialog(Context context) {
        final Dialog dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        // Any context that isn't a BaseActivity fails this cast with ClassCastException.
        BaseActivity activity= (BaseActivity) context;
        final DialogPayBinding binding = DialogPayBinding.inflate(activity.getLayoutInflater());
        //设置头像
        Glide.with(context).load(MMKV.defaultMMKV().decodeString("header_img","null")).error(R.drawable.cricle_pay).apply(new RequestOptions().transform(new CircleCrop())).into(binding.img);
        Drawable background = context.getDrawable(R.drawable.cricle_pay);
        // A separate Drawable from the same constant state, so the two views below don't share one
        // object.
        Drawable shadow = background.getConstantState().newDrawable();
        //设置颜色
        background.setTint(getIconColor());
        shadow.setTint(getIconColor());

        binding.view21.setBackground(background);
        binding.cover.setBackground(shadow);
        binding.buttonConfirm.setTextColor(getIconColor());
        binding.buttonConfirm.setStrokeColor(ThemeColors.buildColorStateList(getIconColor(), getIconColor(), getIconColor(), getIconColor()));
        binding.buttonConfirm.setOnClickListener(new ClickDispatcher(dialog,context,11));


        dialog.setCanceledOnTouchOutside(true);
        // Window settings and content follow show(), because AlertDialog installs its own layout
        // while showing; setting the content afterwards replaces it.
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Display d = activity.getWindowManager().getDefaultDisplay();
        int width = UiHelper.dpToPx(context, 400f);
        // Width caps at 400dp unless 420dp won't fit: at density 2 on a 720px-wide display, 420dp
        // is 840px, so the dialog takes the full 720px.
        if (UiHelper.dpToPx(context, 420f) > d.getWidth()) {
            width = d.getWidth();
        }

        lp.height = d.getHeight();
        lp.width = width;
        dialogWindow.setGravity(Gravity.CENTER);
        lp.y = (int) (d.getHeight() * 0.40);//设置对话框的y偏移位置
        dialogWindow.setAttributes(lp);
        dialog.getWindow().setContentView(binding.getRoot());

    }


    public static int getIconColor(){
        // Stored "IconColor" wins, then stored "defaultColor", then the constant.
        int defaultcolor=MMKV.defaultMMKV().decodeInt("defaultColor", -8209227);
        int color=MMKV.defaultMMKV().decodeInt("IconColor", defaultcolor);
      return  color;
    }
}
