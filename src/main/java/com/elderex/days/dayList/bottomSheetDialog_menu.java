package com.elderex.days.dayList;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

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
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void p() {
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
        title_share.setTextColor(0);
        title_top.setTextColor(0);
        title_edit.setTextColor(0);
        title_record.setTextColor(0);
        title_inbox.setTextColor(0);
        title_delete.setTextColor(0);
        title_big.setTextColor(0);
        title_flag.setTextColor(0);
        title.setTextColor(0);
        throw null;
    }

    protected bottomSheetDialog_menu() {
        super(null);
    }
}
