/*
 * Bottom sheet built on the choose-items layout, with its height capped at 85% of the screen. Its
 * p() only looks up the list and title views by id; no adapter or text is set in this method.
 */
package com.elderex.days.dialog;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

public class itemChosseBottomDialog extends BottomPopupView {

    protected itemChosseBottomDialog() {
        super(null);
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_choose_items;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void p() {
        RecyclerView recyclerView=findViewById(R.id.rv);
        TextView title=  findViewById(R.id.title);
        throw null;
    }


}
