/*
 * Shows a record's full text, with its time as the toolbar subtitle. The text and time come from a
 * serialized record extra. When no record is sent, they come from text and time extras instead,
 * and the delete item is removed and delete is disabled. A TipPopup anchored on the text offers a
 * copy action, and copy does the same directly. delete removes the record by create time, queues
 * it for sync and returns result 11 with a delete flag.
 */
package com.elderex.days.galleryCircle.browse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import state.AppState;

import com.elderex.days.database.record_;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import app.BaseActivity;

import app.ui.binding.CoverBinding;

import app.sync.SyncUtils;

import app.ui2.UiHelper;

import calendar.LunarCalendar;

import launcher.ActivityLauncher;

import app.common.DateUtils;
import app.common.DialogHelper;

import ze.TipPopup;

import java.text.SimpleDateFormat;

import org.litepal.LitePal;

public class textBrowseActivity extends BaseActivity {
    /**
     * Base for the delete result code; delete sends DEFAULT_RESULT + 11, that is 11.
     */
    public static final int DEFAULT_RESULT = 0;
    public String text = "";
    public record_ record;
    public CoverBinding binding;
    /**
     * False when no record extra arrived; delete then returns without showing a dialog.
     */
    public boolean hasRecord = true;
    /**
     * Assigned at the end of onCreate. The copy action reads it only when clicked, so it is set by
     * then.
     */
    public TipPopup popup;

    public textBrowseActivity() {
        new ActivityLauncher(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //日夜模式变化时重启
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        boolean nightMode = AppState.nightMode;
        View view = getLayoutInflater().inflate(R.layout.activity_text_browse, null, false);
        // Same lookup chain as the gallery screen: missingId holds the view about to be found, so
        // the exception names the one that was null.
        int missingId = R.id.context;
        TextView contextText = (TextView) UiHelper.findChildViewById(view, R.id.context);
        if (contextText != null) {
            missingId = R.id.item_delelete;
            ConstraintLayout deleteItem = (ConstraintLayout) UiHelper.findChildViewById(view, R.id.item_delelete);
            if (deleteItem != null) {
                missingId = R.id.linearLayout3;
                LinearLayout linearLayout3 = (LinearLayout) UiHelper.findChildViewById(view, R.id.linearLayout3);
                if (linearLayout3 != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.toolBar;
                    Toolbar toolbar = (Toolbar) UiHelper.findChildViewById(view, R.id.toolBar);
                    if (toolbar != null) {
                        binding = new CoverBinding(rootLayout, contextText, deleteItem, linearLayout3, rootLayout, toolbar, 3);
                        setContentView(binding.getRoot());
                        // Shows the time to the minute; unlike the gallery's format, it has no
                        // seconds.
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");

                        //传入的记录
                        record = (record_) getIntent().getSerializableExtra("record");
                        ((Toolbar) binding.toolbar).setTitle("");
                        //显示的文本
                        if (record == null) {
                            // Without a record, the time extra defaults to the current time and
                            // the text extra may be null. GONE also removes the delete item from
                            // the layout.
                            hasRecord = false;
                            binding.deleteItem.setVisibility(View.GONE);
                            ((Toolbar) binding.toolbar).setSubtitle(DateUtils.format(getIntent().getLongExtra("time", System.currentTimeMillis()), dateFormat));
                            ((TextView) binding.contextText).setText(getIntent().getStringExtra("text"));
                        } else {
                            //时间
                            ((Toolbar) binding.toolbar).setSubtitle(DateUtils.format(record.getTime_record(), dateFormat));

                            //标题
                            ((TextView) binding.contextText).setText(record.getText());
                            hasRecord = true;
                        }

                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(v -> finish());
                        //复制弹窗
                        TipPopup.TipPopupBuilder builder = new TipPopup.TipPopupBuilder((TextView) binding.contextText);
                        builder.backgroundColor = 0xFF1379D6;
                        builder.textSize = 24.0F;
                        builder.textColor = 0xFFAFE1F4;
                        builder.arrowVisible = false;
                        builder.clippable = true;
                        builder.round = true;
                        builder.gradient = true;
                        builder.gap = 5;
                        builder.backgroundRes = R.drawable.shape_color_4c4c4c_radius_8;
                        builder.arrowRes = R.drawable.ic_arrow;
                        TipPopup.TipPopupBuilder.TipAction copyAction = new TipPopup.TipPopupBuilder.TipAction() {
                            @Override
                            public void onClick() {
                                // Runs the popup's dismiss callback, if any, before dismissing. It
                                // then copies the text shown, under the clip label 标题, and
                                // confirms with a toast.
                                if (popup.dismissCallback != null) {
                                    popup.dismissCallback.onDismiss();
                                }
                                popup.dismiss();
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("标题", ((TextView) binding.contextText).getText().toString());
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(textBrowseActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                            }
                        };
                        // The copy icon with its label and the copy action are added at the same
                        // index of the two lists, which pairs them.
                        builder.items.add(new Pair<>(R.drawable.ic_copy_white, builder.anchorView.getContext().getResources().getString(R.string.title_copy)));
                        builder.itemActions.add(copyAction);
                        popup = new TipPopup(builder);
                        popup.listener = new TipPopup.StateListener() {
                        };
                        return;
                    }
                }
            }
        }
        // getResourceName turns the missing id into package:type/name text for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Copies without the popup, using the same clip label and toast as the popup action.
     */
    public void copy(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("标题", ((TextView) binding.contextText).getText().toString());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns at once when no record was passed in. On confirm it sets result 11 with delete true
     * before finish, so the caller receives it. It then deletes the first row whose createtime
     * matches the record's, rather than one looked up by id, and queues that create time with
     * SyncUtils.
     */
    public void delete(View view) {
        if (!hasRecord) {
            return;
        }
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showConfirmDialog(this, "提示", "是否删除这条记录?", "确定", "取消", new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                setResult(DEFAULT_RESULT + 11, intent);
                // The where clause is built from the long create time alone, so any row with that
                // value matches, and findFirst takes the first.
                record_ findItem = LitePal.where("createtime=" + record.getCreateTime()).findFirst(record_.class);
                findItem.delete();
                SyncUtils.addDeletedRecord(String.valueOf(record.getCreateTime()));
                finish();
            }

            @Override
            public void cancel() {
                dialogHelper.dialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation plays only when the MMKV flag activity_animal is true, and the flag
        // defaults to false. overridePendingTransition runs after super.finish so it replaces the
        // exit transition, with 0 giving the next screen no enter animation.
        if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            overridePendingTransition(0, R.anim.activity_close_collection);
        }
    }
}
