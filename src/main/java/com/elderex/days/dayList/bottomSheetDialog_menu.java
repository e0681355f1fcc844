/*
 * Bottom popup for the detail page's "more" menu. Its height is capped at 85% of the screen
 * height. The override p looks up the menu's icon and text views and paints every text label in
 * the theme's titleColor. For example, on a 2000 px tall screen the popup can be at most 1700 px
 * high.
 */
package com.elderex.days.dayList;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

import app.report.ThemeUtils;
import display.ScreenUtils;

/**
 * 详情页“更多”菜单
 */
public class bottomSheetDialog_menu extends BottomPopupView {


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_sheet_details_menu;
    }

    @Override
    public int getMaxHeight() {
        // The int cast truncates the float product; for example, 2337 × 0.85 = 1986.45 becomes
        // 1986.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void p() {
        // All these views come from the layout returned by getImplLayoutId, so each id must exist
        // in that layout.
        ConstraintLayout layout_dialog = findViewById(R.id.layout_dialog);
        ImageView ic_photo = findViewById(R.id.ic_photo);
        ImageView ic_big_even = findViewById(R.id.ic_big_even);
        ImageView ic_card = findViewById(R.id.ic_card);
        ImageView ic_gallery = findViewById(R.id.ic_gallery);
        ImageView ic_edit = findViewById(R.id.ic_edit);
        ImageView ic_inbox = findViewById(R.id.ic_inbox);
        ImageView ic_delete = findViewById(R.id.ic_delete);
        ImageView ic_share = findViewById(R.id.ic_share);


        TextView title_share = findViewById(R.id.title_share);
        TextView title_top = findViewById(R.id.title_top);
        TextView title_edit = findViewById(R.id.title_edit);
        TextView title_record = findViewById(R.id.title_record);
        TextView title_inbox = findViewById(R.id.title_inbox);
        TextView title_delete = findViewById(R.id.title_delete);

        TextView title_big = findViewById(R.id.title_big);
        TextView title_flag = findViewById(R.id.title_flag);
        TextView title = findViewById(R.id.title);

        //设置文字颜色
        int titleColor = ThemeUtils.getThemeColor(getContext(), R.attr.titleColor, Color.BLACK);
        title_share.setTextColor(titleColor);
        title_top.setTextColor(titleColor);
        title_edit.setTextColor(titleColor);
        title_record.setTextColor(titleColor);
        title_inbox.setTextColor(titleColor);
        title_delete.setTextColor(titleColor);
        title_big.setTextColor(titleColor);
        title_flag.setTextColor(titleColor);
        title.setTextColor(titleColor);
        throw null;
    }

    protected bottomSheetDialog_menu() {
        super(null);
    }
}
