/*
 * Receives the outcome of a WebDAV connection check made with the values typed into the dialog
 * binding. On success the URL, user and password fields are saved to MMKV, and a DismissRunnable
 * posted to the handler closes the dialog. On a warning the settings' shared preferences are wiped
 * and a BindingTaskRunnable with code 26 is posted. Both paths go through the handler instead of
 * touching the views directly.
 */
package com.elderex.days.sycn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.tencent.mmkv.MMKV;

import app.callbacks.BindingTaskRunnable;
import app.ui.binding.CenterWebdavDialogBinding;
import com.elderex.days.sycn.WebdavDialog.DialogDismissListener;
import search.StatusCallback;
import runnable.DismissRunnable;
import webdav.upload.WebdavSettings;

public class WebdavConfigCallback implements StatusCallback {
    public final CenterWebdavDialogBinding binding;
    public final Handler handler;
    public final Context context;
    public final AlertDialog dialog;
    public final DialogDismissListener dismissListener;
    public final WebdavSettings storage;

    public WebdavConfigCallback(CenterWebdavDialogBinding binding, Handler handler, Context context, AlertDialog dialog,
                                DialogDismissListener listener, WebdavSettings storage) {
        this.binding = binding;
        this.handler = handler;
        this.context = context;
        this.dialog = dialog;
        this.dismissListener = listener;
        this.storage = storage;
    }

    @Override
    public void onSuccess(String message) {
        // The fields are read when the callback fires, so the saved values are whatever the inputs
        // hold at that moment.
        MMKV.defaultMMKV().encode("weburl", binding.urlInput.getText().toString());
        MMKV.defaultMMKV().encode("webuser", binding.userInput.getText().toString());
        MMKV.defaultMMKV().encode("webpassword", binding.passwordInput.getText().toString());
        handler.post(new DismissRunnable(context, dialog, dismissListener, 3));
    }

    @Override
    public void onWarning(String message) {
        // clear removes every key in storage.prefs, and apply writes the change in the background
        // without blocking.
        SharedPreferences.Editor edit = storage.prefs.edit();
        edit.clear();
        edit.apply();
        handler.post(new BindingTaskRunnable(context, binding, 26));
    }
}
