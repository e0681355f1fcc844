/*
 * Stand-in for me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog (not served by Maven Central):
 * a dialog around the chosen picker view; OK hands the picked colour to the listener.
 */
package me.jfenn.colorpickerdialog.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public class ColorPickerDialog extends AppCompatDialogFragment {
    private OnColorPickedListener<ColorPickerDialog> listener;
    private int theme;
    private int color;
    private Class<? extends RGBPickerView> pickerClass = RGBPickerView.class;
    private RGBPickerView picker;

    @SafeVarargs
    public final ColorPickerDialog withPickers(Class<? extends RGBPickerView>... pickers) {
        // Only the first picker class is used and the rest are ignored, whereas the library offers
        // each given picker in its own tab.
        if (pickers.length > 0) {
            pickerClass = pickers[0];
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public ColorPickerDialog withListener(OnColorPickedListener<?> listener) {
        this.listener = (OnColorPickedListener<ColorPickerDialog>) listener;
        return this;
    }

    public ColorPickerDialog withTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public ColorPickerDialog withColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            picker = pickerClass.getConstructor(Context.class).newInstance(requireContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        picker.setColor(color);
        return new AlertDialog.Builder(requireContext(), theme)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    color = picker.getColor();
                    if (listener != null) {
                        listener.onColorPicked(this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
