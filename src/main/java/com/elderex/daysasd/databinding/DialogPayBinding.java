/*
 * Inflates dialog_pay and looks up its image, two plain views and the confirm button by id.
 * getRoot returns the inflated view for the dialog to use as content.
 */
package com.elderex.daysasd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.elderex.daysasd.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of dialog_pay.xml, the Plus upsell dialog.
 */
public final class DialogPayBinding {
    /**
     * Private, reached only through getRoot.
     */
    private final View root;
    public final ImageView img;
    public final View view21;
    public final View cover;
    public final MaterialButton buttonConfirm;

    private DialogPayBinding(View root) {
        this.root = root;
        img = root.findViewById(R.id.img);
        view21 = root.findViewById(R.id.view21);
        cover = root.findViewById(R.id.cover);
        buttonConfirm = root.findViewById(R.id.button_confirm);
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the view goes.
        return new DialogPayBinding(inflater.inflate(R.layout.dialog_pay, null, false));
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
