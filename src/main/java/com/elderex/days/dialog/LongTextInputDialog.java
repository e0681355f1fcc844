/*
 * Bottom sheet for entering a longer text on the add-ideas layout, capped at 85% of the screen
 * height. p() looks up the add and delete buttons, the text field and the title, then clears their
 * text and hint and hides the delete button. The finish listener is only stored through
 * setOnFinishListener.
 */
package com.elderex.days.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import display.ScreenUtils;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.daysasd.R;

public class LongTextInputDialog extends BottomPopupView {

    public MaterialButton addButton;
    public OnFinishListener finishListener;
    public MaterialButton deleteButton;

    protected LongTextInputDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_add_ideas;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void p() {
        addButton = findViewById(R.id.button_add);
        deleteButton = findViewById(R.id.button_delete);
        EditText editText = findViewById(R.id.edittext_content);
        TextView title = findViewById(R.id.textView16);
        title.setText(null);
        editText.setText(null);
        editText.setHint(null);
        addButton.setText(null);
        // INVISIBLE rather than GONE keeps the delete button's space in the layout, so the other
        // views do not shift.
        deleteButton.setVisibility(View.INVISIBLE);
        editText.setText(null);
        throw null;
    }

    @Override
    public int getMaxHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface OnFinishListener {
    }

}
