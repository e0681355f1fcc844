/*
 * Hand-written view binding for the settings screen. inflate loads activity_setting without a
 * parent, casts its root to FrameLayout and passes it to the constructor. The constructor looks up
 * every view once by id. A missing id leaves its field null.
 */
package com.elderex.daysasd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.daysasd.R;

/** View binding of activity_setting. */
public final class ActivitySettingBinding {
    public final FrameLayout rootView;
    public final SpringBackLayout springBackLayout;
    public final NestedScrollView scrollView;
    public final ViewGroup header;
    public final TextView largeTitle;
    public final View toolbar;
    public final TextView toolbarTitle;
    public final ImageView buttonBack;
    public final View userLayout;
    public final ImageView avatar;
    public final TextView userName;
    public final TextView userInfo;
    /**
     * The entry rows. SettingActivity opens a page from each of them and uses logout to clear the
     * account.
     */
    public final TextView member, sync, webdav, diy, anim, storage, cache, protect, lab, apps, wechat, about, logout;

    private ActivitySettingBinding(FrameLayout root) {
        rootView = root;
        springBackLayout = root.findViewById(R.id.springBackLayout);
        scrollView = root.findViewById(R.id.scrollView);
        header = root.findViewById(R.id.header);
        largeTitle = root.findViewById(R.id.largeTitle);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        // The field name differs from the id, button_back.
        buttonBack = root.findViewById(R.id.button_back);
        userLayout = root.findViewById(R.id.userLayout);
        avatar = root.findViewById(R.id.avatar);
        userName = root.findViewById(R.id.userName);
        userInfo = root.findViewById(R.id.userInfo);
        member = root.findViewById(R.id.member);
        sync = root.findViewById(R.id.sync);
        webdav = root.findViewById(R.id.webdav);
        diy = root.findViewById(R.id.diy);
        anim = root.findViewById(R.id.anim);
        storage = root.findViewById(R.id.storage);
        cache = root.findViewById(R.id.cache);
        protect = root.findViewById(R.id.protect);
        lab = root.findViewById(R.id.lab);
        apps = root.findViewById(R.id.apps);
        wechat = root.findViewById(R.id.wechat);
        about = root.findViewById(R.id.about);
        logout = root.findViewById(R.id.logout);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied here. The cast throws
        // ClassCastException if the layout's root is not a FrameLayout.
        return new ActivitySettingBinding((FrameLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
