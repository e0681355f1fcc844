package ui;

import android.view.View;

import app.actions.DialogStore;

import com.elderex.days.main.MainActivity;

/** Carries the main screen and the view to hide to the consent dialog's confirm button. */
public class AgreementHolder implements DialogStore.Tag {
    public final MainActivity activity;
    public final View view;

    public AgreementHolder(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
