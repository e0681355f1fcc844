/*
 * Full-screen pager that browses an album's records one page at a time, with bars showing the page
 * count, text and time of the current record. onCreate binds the layout and reads the record,
 * album and starting offset from the launch intent. It then starts a PictureListLoader with this
 * activity. GalleryPagerAdapter builds each page from the shared records list, and selectRecord
 * with refreshInfo keeps record, currentRecord and the bars in step with position. The delete item
 * removes the record from the database and the list. The back key, the navigation icon and an
 * emptied list all leave through finishWithResult, which reports the deleted flag and starts a
 * background upload.
 */
package com.elderex.days.galleryCircle.browse;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import state.AppState;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.myViews.NoScrollViewPager;
import com.elderex.daysasd.R;

import app.listeners.ClickDispatcher;

import utils.FileUtils;

import app.BaseActivity;

import app.ui.binding.GalleryBinding;

import app.sync.SyncUtils;

import app.ui2.UiHelper;

import gallery.PictureListLoader;

import calendar.LunarCalendar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import launcher.ActivityLauncher;

import app.common.DateUtils;
import app.common.DialogHelper;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.github.chrisbanes.photoview.Util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class galleryPicturesBrowseActivity extends BaseActivity {

    /**
     * Views found in onCreate; every later method reaches the layout through this object.
     */
    public GalleryBinding binding;
    /**
     * Adapter that the delete path tells to rebuild its pages after the records list shrinks.
     */
    public GalleryPagerAdapter pagerAdapter;
    /**
     * Records backing the pager, one per page, indexed by position. The delete path removes
     * entries in place, so the adapter and refreshInfo see the shorter list at once.
     */
    public List<record_> records;
    /**
     * Starts as the serialized record from the intent; selectRecord replaces it with a fresh
     * database copy. refreshInfo reads its text, and openText passes its text and time on.
     */
    public record_ record;
    public album currentAlbum;
    //当前正在显示的记录
    public record_ currentRecord;
    /**
     * Formats the time label in refreshInfo with year, month, day, hour, minute and second fields.
     */
    public static final SimpleDateFormat DATE_FORMAT;
    public Handler handler = new Handler();
    /**
     * Maps a photo page's position to its zoom times ten, rounded, so a zoom of 1.5 is stored as
     * 15. A page's entry is dropped whenever that page is rebuilt.
     */
    public Map<Integer, Integer> scaleMap = new HashMap<>();
    /**
     * Index into records of the page shown. selectRecord and refreshInfo both read it, so it must
     * hold the new index before either is called.
     */
    public int position = 0;
    /**
     * Id of the record last loaded into record; selectRecord skips the database query when the new
     * page has this id. Starts at 0.
     */
    public int currentRecordId = 0;
    public boolean isReady = false;
    /**
     * Set on the first delete and never cleared. finishWithResult sends it as the delete extra.
     */
    public boolean deleted = false;
    /**
     * onCreate replaces this with the launch intent, so the result carries the original extras
     * plus the delete flag.
     */
    public Intent resultIntent = new Intent();
    /**
     * Whether the bars sit in their shown position. toggleToolbar flips it before choosing which
     * way to animate.
     */
    public boolean toolbarVisible = true;

    static {
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    }


    public galleryPicturesBrowseActivity() {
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation so the inflated views pick up its attributes.
        LunarCalendar.applyTheme(this);
        boolean nightMode = AppState.nightMode;
        View root = getLayoutInflater().inflate(R.layout.activity_gallery, null, false);
        // Each nested lookup first sets missingId to the id it is about to find. When a lookup
        // returns null, missingId still names that view for the exception at the end.
        int missingId = R.id.cover2;
        View cover = UiHelper.findChildViewById(root, R.id.cover2);
        if (cover != null) {
            missingId = R.id.cover_bottom;
            LinearLayout coverBottom = (LinearLayout) UiHelper.findChildViewById(root, R.id.cover_bottom);
            if (coverBottom != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) UiHelper.findChildViewById(root, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) UiHelper.findChildViewById(root, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.time;
                        TextView time = (TextView) UiHelper.findChildViewById(root, R.id.time);
                        if (time != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) UiHelper.findChildViewById(root, R.id.title);
                            if (title != null) {
                                missingId = R.id.toolBar;
                                Toolbar toolBar = (Toolbar) UiHelper.findChildViewById(root, R.id.toolBar);
                                if (toolBar != null) {
                                    missingId = R.id.top_layout;
                                    ConstraintLayout topLayout = (ConstraintLayout) UiHelper.findChildViewById(root, R.id.top_layout);
                                    if (topLayout != null) {
                                        missingId = R.id.view;
                                        View view = UiHelper.findChildViewById(root, R.id.view);
                                        if (view != null) {
                                            missingId = R.id.viewpager;
                                            NoScrollViewPager viewPager = (NoScrollViewPager) UiHelper.findChildViewById(root, R.id.viewpager);
                                            if (viewPager != null) {
                                                binding = new GalleryBinding(rootLayout, cover, coverBottom, rootLayout, progressBar,
                                                        recyclerView, time, title, toolBar, topLayout, view, viewPager);
                                                // The plain overlay view starts hidden.
                                                view.setVisibility(View.INVISIBLE);
                                                setContentView(binding.root);
                                                resultIntent = getIntent();
                                                ((Toolbar) binding.toolBar).setOnMenuItemClickListener(item -> {
                                                    // Only the delete item acts, but the lambda returns
                                                    // true for every item, marking each click as
                                                    // handled.
                                                    int id = item.getItemId();
                                                    if (id == R.id.delete) {
                                                        DialogHelper dialogHelper = new DialogHelper();
                                                        dialogHelper.showConfirmDialog(this, "提示", "是否删除这条记录?", "确定", "取消", new DialogHelper.ConfirmCallback() {
                                                            @Override
                                                            public void onConfirm() {
                                                                dialogHelper.dialog.dismiss();
                                                                // Reloads the row by id before deleting it.
                                                                // Every page of that record then leaves the pager, so
                                                                // none shows a deleted record.
                                                                record_ record = LitePal.find(record_.class, currentRecord.getId());
                                                                // The local row is deleted first, then its create
                                                                // time is queued as a string with SyncUtils;
                                                                // textBrowseActivity queues deletes the same way.
                                                                record.delete();
                                                                SyncUtils.addDeletedRecord(String.valueOf(record.getCreateTime()));
                                                                records.removeIf(page -> page.getId() == currentRecord.getId());
                                                                // Stays true even if more records remain, so the
                                                                // caller learns of the delete whichever way the
                                                                // screen closes.
                                                                deleted = true;

                                                                // Deleting the last record leaves nothing to show,
                                                                // so the screen closes at once with deleted already
                                                                // true.
                                                                if (records.isEmpty()) {
                                                                    finishWithResult();
                                                                    return;
                                                                }
                                                                // Keeps position inside the shorter list. With 3
                                                                // pages and page 2 deleted, size becomes 2 and
                                                                // position becomes 1, the new last page. Deleting
                                                                // page 0 of 3 leaves position 0, which now holds the
                                                                // former second page.
                                                                if (position >= records.size()) {
                                                                    position = records.size() - 1;
                                                                }
                                                                // Because getItemPosition returns POSITION_NONE,
                                                                // this destroys and rebuilds every live page instead
                                                                // of only shifting those after the removed one.
                                                                pagerAdapter.notifyDataSetChanged();
                                                                // selectRecord loads the record now at position and
                                                                // sets the title again. With one record the title is
                                                                // blank; otherwise it reads as 1-based, so position 0
                                                                // of 5 shows "1/5".
                                                                updateCountTitle();
                                                                selectRecord(position);
                                                            }

                                                            @Override
                                                            public void cancel() {
                                                                dialogHelper.dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                    return true;
                                                });
                                                ((Toolbar) binding.toolBar).setNavigationOnClickListener(v -> finishWithResult());
                                                // This serialized copy is what record holds until
                                                // selectRecord first loads one by id.
                                                record = (record_) getIntent().getSerializableExtra("record");
                                                currentAlbum = (album) getIntent().getSerializableExtra("day");

                                                //设置字体
                                                Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
                                                binding.time.setTypeface(typeface);

                                                currentAlbum = (album) getIntent().getSerializableExtra("day");
                                                // offset is the index of the first page to show;
                                                // without it the pager starts at page 0.
                                                position = getIntent().getIntExtra("offset", 0);


                                                // Started only after binding and the intent extras
                                                // are in place on this activity.
                                                PictureListLoader pictureListLoader = new PictureListLoader(this);
                                                pictureListLoader.start();
                                                FileUtils.updateMenuItem((Toolbar) binding.toolBar, R.id.delete, true);
                                                // On API 24 and above, this replaces the VM policy
                                                // with a freshly built one that has no detections
                                                // enabled, so no VM-level StrictMode check fires in
                                                // this process.
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                                    StrictMode.setVmPolicy(builder.build());
                                                }
                                                // Success ends here; falling through means one of
                                                // the lookups above returned null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into package:type/name text for the exception
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens textBrowseActivity with only text and time extras and no record. That screen therefore
     * takes its no-record branch and hides its delete item.
     */
    public void openText(View view) {
        Intent intent = new Intent(this, textBrowseActivity.class);
        intent.putExtra("text", record.getText());
        intent.putExtra("time", record.getTime_record());
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int key, KeyEvent keyEvent) {
        // Releasing the back key always finishes with a result and consumes the event. Other keys
        // return false without reaching the superclass.
        if (key == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets result code 101 with the delete flag before finish, so the caller receives it. It then
     * starts a plain thread that uploads records and pending pictures; the thread is not tied to
     * the activity and keeps running after it closes.
     */
    public final void finishWithResult() {
        resultIntent.putExtra("delete", deleted);
        setResult(101, resultIntent);
        finish();
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadRecords();
                SyncUtils.uploadPendingPics();
            }
        }.start();
    }

    //更新顶部Bar
    public final void refreshInfo() {
        //更新title
        if (records.size() == 1) {
            ((Toolbar) binding.toolBar).setTitle("");
        } else {
            ((Toolbar) binding.toolBar).setTitle((position + 1) + "/" + records.size());
        }

        //更新文本描述
        if (record.getText() == null || "NULL".equals(record.getText()) || record.getText().isEmpty()) {
            // null is checked first so isEmpty never runs on null, and the literal string NULL
            // also counts as no text. INVISIBLE rather than GONE keeps the title's space in the
            // layout.
            binding.title.setVisibility(View.INVISIBLE);
        } else {
            binding.title.setVisibility(View.VISIBLE);
            // The time label below reads records at position, while this text comes from record,
            // the copy loaded by id.
            binding.title.setText(record.getText());
        }


        //更新时间
        binding.time.setText(DateUtils.format(records.get(position).getTime_record(), DATE_FORMAT));


    }

    /**
     * Shows the number of records left, so after deleting one of 5 it counts 4.
     */
    public final void updateCountTitle() {
        ((Toolbar) binding.toolBar).setTitle("共" + records.size() + "个瞬间");
    }

    /**
     * The argument is an index into records, not a record id. The method queries the database only
     * when that record's id differs from currentRecordId, then calls refreshInfo, which reads
     * position. Callers must therefore set position to the same index first.
     */
    public final void selectRecord(int id) {
        currentRecord = records.get(id);
        if (currentRecord.getId() == currentRecordId) {
            //如果已经是当前记录，就不用更新了
        } else {
            currentRecordId = records.get(id).getId();
            record = LitePal.find(record_.class, currentRecordId);
        }
        //更新当前页面的记录
        refreshInfo();
    }


    //分页滑动的ViewPager适配器
    public class GalleryPagerAdapter extends PagerAdapter {
        public final galleryPicturesBrowseActivity outer = galleryPicturesBrowseActivity.this;

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and re-create each
            // live page. The delete path needs this because positions shift after a removal.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final record_ record = records.get(position);
            View view;

            // Type 4 records get the video layout with a play icon over a thumbnail; every other
            // type gets a zoomable PhotoView.
            if (record.getType() == 4) {
                view = LayoutInflater.from(galleryPicturesBrowseActivity.this).inflate(R.layout.item_gallery_details_video, container, false);
                ImageView imageView = view.findViewById(R.id.pic);
                // The thumbnail loads as a bitmap, with the preview drawable shown while loading
                // and on error. The disk cache keeps only source data when application.app is true
                // and everything otherwise.
                Glide.with(galleryPicturesBrowseActivity.this)
                        .asBitmap()
                        .load(record.getPicture())
                        .placeholder(R.drawable.img_preview)
                        .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                        .error(R.drawable.img_preview)
                        .into(imageView);
                view.findViewById(R.id.play_icon).setOnClickListener(new ClickDispatcher(GalleryPagerAdapter.this, record, 7));
                // Tapping the thumbnail shows or hides the bars, as tapping a photo does.
                imageView.setOnClickListener(v -> {
                    toggleToolbar(galleryPicturesBrowseActivity.this);
                });

            } else {


                view = LayoutInflater.from(galleryPicturesBrowseActivity.this).inflate(R.layout.item_gallery_details, container, false);
                // Only photo pages carry their position as a tag.
                view.setTag(position);
                final PhotoView imageView = (PhotoView) view.findViewById(R.id.pic);

                imageView.setOnClickListener(v -> {
                    toggleToolbar(galleryPicturesBrowseActivity.this);
                });
                PhotoViewAttacher attacher = imageView.attacher;
                // checkZoomLevels throws IllegalArgumentException unless min < mid < max, and 1 <
                // 1.5 < 6 passes. The three scales are then written straight into the attacher's
                // fields.
                Util.checkZoomLevels(1.0F, 1.5F, 6.0F);
                attacher.mMinScale = 1.0F;
                attacher.mMidScale = 1.5F;
                attacher.mMaxScale = 6.0F;
                Glide.with(galleryPicturesBrowseActivity.this)
                        .asBitmap()
                        .load(record.getPicture())
                        .placeholder(R.drawable.img_preview)
                        .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                        .error(R.drawable.img_preview)
                        .into(imageView);
                // A page re-created after a delete starts at a zoom of 1, and its old scaleMap
                // entry is removed so no stale level remains.
                imageView.attacher.setScale(1.0F, false);
                scaleMap.remove(position);
                imageView.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {

                    // Stores the zoom times ten, rounded: 1.0 gives 10, 1.5 gives 15 and 2.96
                    // gives 30.
                    int sf = Math.round(imageView.getScale() * 10);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        switch (sf) {
                            // At a zoom of 1, the entry is written only while no page holds 10; if
                            // one does, this page keeps its previous value.
                            case 10:
                                if (!scaleMap.containsValue(10)) {
                                    scaleMap.put(position, 10);
                                }
                                break;
                            default:
                                // Both branches end with position mapped to sf, so any other level
                                // always overwrites this page's entry.
                                if (!scaleMap.containsValue(sf)) {
                                    scaleMap.put(position, sf);
                                } else {
                                    scaleMap.remove(position);
                                    scaleMap.put(position, sf);
                                }
                        }
                    }
                });


            }
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity and destroyItem removes it directly.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Flips toolbarVisible first, then slides the bars from their current y. Showing moves cover
     * and topLayout down 90dp, coverBottom up 60dp, and title up by 50dp plus its height; hiding
     * reverses each offset. All four animations run for 250 ms with ease in and out. Offsets are
     * relative to the y read at call time, so a toggle during a running animation starts from the
     * in-flight position.
     */
    public static void toggleToolbar(galleryPicturesBrowseActivity activity) {
        ObjectAnimator animator;
        activity.toggleToolbarVisible();

        if (activity.toolbarVisible) {
            // 显示工具栏
            animator = ObjectAnimator.ofFloat(activity.binding.cover, "y", activity.binding.cover.getY(), activity.binding.cover.getY() + UiHelper.dpToPx(activity, 90.0F));
            activity.startAnimation(animator, 250);
            animator = ObjectAnimator.ofFloat(activity.binding.topLayout, "y", activity.binding.topLayout.getY(), activity.binding.topLayout.getY() + UiHelper.dpToPx(activity, 90.0F));
            activity.startAnimation(animator, 250);
            animator = ObjectAnimator.ofFloat((LinearLayout) activity.binding.coverBottom, "y", ((LinearLayout) activity.binding.coverBottom).getY(), ((LinearLayout) activity.binding.coverBottom).getY() - UiHelper.dpToPx(activity, 60.0F));
            activity.startAnimation(animator, 250);
            // The title's travel adds its own height, so a taller title moves farther.
            animator = ObjectAnimator.ofFloat(activity.binding.title, "y", activity.binding.title.getY(), activity.binding.title.getY() - UiHelper.dpToPx(activity, 50.0F) - activity.binding.title.getHeight());
            animator.setDuration(250);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            // 隐藏工具栏
            animator = ObjectAnimator.ofFloat(activity.binding.cover, "y", activity.binding.cover.getY(), activity.binding.cover.getY() - UiHelper.dpToPx(activity, 90.0F));
            activity.startAnimation(animator, 250);
            animator = ObjectAnimator.ofFloat(activity.binding.topLayout, "y", activity.binding.topLayout.getY(), activity.binding.topLayout.getY() - UiHelper.dpToPx(activity, 90.0F));
            activity.startAnimation(animator, 250);
            animator = ObjectAnimator.ofFloat((LinearLayout) activity.binding.coverBottom, "y", ((LinearLayout) activity.binding.coverBottom).getY(), ((LinearLayout) activity.binding.coverBottom).getY() + UiHelper.dpToPx(activity, 60.0F));
            activity.startAnimation(animator, 250);
            animator = ObjectAnimator.ofFloat(activity.binding.title, "y", activity.binding.title.getY(), activity.binding.title.getY() + UiHelper.dpToPx(activity, 50.0F) + activity.binding.title.getHeight());
            animator.setDuration(250);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Used by three of the four bar animations; the title's is set up inline with the same
     * duration and interpolator.
     */
    private void startAnimation(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void toggleToolbarVisible() {
        toolbarVisible = !toolbarVisible;
    }
}
