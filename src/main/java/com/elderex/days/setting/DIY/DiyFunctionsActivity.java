/*
 * Lets the user personalise the home cover: the current cover, a grid of preset covers, the
 * opacity of the cover overlay and the icon colour, plus two choice dialogs. The cover is a URL or
 * a file path stored under MMKV "header_img", and refreshHeader redraws the cover from it along
 * with the overlay opacity ("header_cover_percent") and the icon colour ("IconColor"). Picking a
 * custom cover is a fixed sequence. openDiy sets imagePath and starts UCrop, and onActivityResult
 * then saves the cropped bitmap to that same imagePath, stores it, uploads it and calls
 * refreshHeader. The isListOpen flag and the two animators are shared by openList, collapseList,
 * back, onBackPressed and setProgress.
 */
package com.elderex.days.setting.DIY;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.elderex.days.setting.ActionDispatcher;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.application;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.BaseActivity;

import app.ui.binding.ActivityDiyBinding;

import app.binding.ItemEmptyBinding;

import app.sync.SyncUtils;

import app.account.UserVipUtils;

import app.common.PayDialog;


import app.callbacks2.PictureSelectorBuilder;
import app.callbacks2.ViewClickListener;

import app.days.ui.MultiClickListener2;


import app.ui2.UiHelper;


import state.AppState;

import app.listeners.SeekListener;

import launcher.ActivityLauncher;

import model.AlbumItem;

import callback.ResultCallback;

import ui.TaskRunnable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

import androidx.palette.graphics.Palette;


import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import app.common.BitmapUtils;
import app.callbacks.CallbackAdapter;
import calendar.LunarCalendar;
import http.HttpCallbackHolder;

public class DiyFunctionsActivity extends BaseActivity {
    public ActivityDiyBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Inclusive upper bound for the preset loop in onCreate, so 0..23 gives 24 cover items.
     */
    public int maxHeaderIndex = 23;
    /**
     * Stays -1 when the stored cover matches none of the preset URLs, for example after a custom
     * crop.
     */
    public int selectedIndex = -1; // 已选中项的索引
    public ObjectAnimator fadeAnimator;  // 透明度动画

    /**
     * Set only once a crop result arrives, and never reset in this instance. It gates the Palette
     * pass in refreshHeader, so covers loaded at startup don't trigger it.
     */
    public boolean hasCropped = false;
    public ObjectAnimator slideAnimator; // 滑动动画
    /**
     * Decides whether back and setProgress collapse or open the list, and keeps openList from
     * restarting while the list is already open.
     */
    public boolean isListOpen = false;
    /**
     * Target y of the slide in collapseList; openList slides to expandedY instead.
     */
    public int collapsedY = 0; // 收起时的y值（不可见
    public float expandedY = 0;
    /**
     * Empty until openDiy builds a timestamped .png path here; onActivityResult writes the cropped
     * bitmap to this path and uploads it.
     */
    public String imagePath = "";
    public Uri inputUri;
    public Uri outputUri;

    /**
     * Loaded once in onCreate and re-tinted by applyIconColor on every refresh; it must exist
     * before refreshHeader first runs.
     */
    public Drawable colorDrawable; // 缓存的 Drawable
    public Handler handler = new Handler();

    /**
     * Backs HeaderAdapter; an adapter position is an index into this list.
     */
    public ArrayList<HeaderItem> headers;

    public DiyFunctionsActivity() {
        ActivityLauncher activityLauncher = new ActivityLauncher(this);
    }

    /**
     * Only a successful UCrop result with a non-null output URI is handled; cancelled crops and
     * other request codes fall through untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // data is read without a null check, relying on RESULT_OK always carrying an
                // intent here.
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (resultUri != null) {
                    try {
                        // 使用输入流读取图片数据
                        hasCropped = true;
                        // Reads the crop output through the content resolver and closes the stream
                        // once decoding is done. The crop's 900px limit keeps the bitmap small,
                        // for example at most 900x450 for the 2:1 ratio.
                        InputStream inputStream = getContentResolver().openInputStream(resultUri);
                        Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();
                        // 保存 Bitmap 到本地文件
                        BitmapUtils.saveBitmap(imagePath, resultBitmap);
                        // The local path is stored first so the refreshHeader call below shows the
                        // new cover at once; a successful upload later replaces it with the
                        // server's value.
                        MMKV.defaultMMKV().encode("header_img", imagePath);

                        //上传云图库
                        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
                        // Builds a multipart form with the user id, the current icon colour
                        // (falling back to PayDialog.getIconColor()) and the saved image file as
                        // part "header".
                        File file = new File(imagePath);
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);

                        // 添加字段
                        builder.addFormDataPart("uid", UserVipUtils.getUid());
                        builder.addFormDataPart("color", String.valueOf(MMKV.defaultMMKV().decodeInt("IconColor", PayDialog.getIconColor())));

                        // 添加文件
                        MultipartBody.Part part = MultipartBody.Part.createFormData(
                                "header", new File(imagePath).getName(),
                                RequestBody.create(MEDIA_TYPE_MARKDOWN, file)
                        );
                        builder.addPart(part);
                        // 创建请求体
                        MultipartBody requestBody = builder.build();

                        // The upload endpoint is passed through HttpCallbackHolder.resolve before
                        // the request is built.
                        String url = HttpCallbackHolder.resolve("http://203.0.113.10:9090/days/user/uploadHeader");

                        // 创建请求
                        Request request = null;

                        request = new Request.Builder()
                                .url(url)
                                .method("POST", requestBody)
                                .build();
                        // 创建 OkHttpClient 实例
                        OkHttpClient client = new OkHttpClient();
                        // 发送请求
                        Call call = client.newCall(request);

                        // OkHttp runs these methods on its own worker thread, so they touch only
                        // MMKV and SyncUtils and no views. On failure the local path simply stays
                        // in "header_img".
                        Callback callback = new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // 请求失败
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                //成功
                                String responseData = response.body().string();
                                // A reply replaces "header_img" only if the status is successful
                                // and the body contains a dot, as a file name such as "x.png"
                                // would; an empty or dotless body leaves the local path in place.
                                if (response.isSuccessful() && responseData.contains(".")) {
                                    MMKV.defaultMMKV().encode("header_img", responseData);
                                    MMKV.defaultMMKV().encode("headerSycn", true);
                                    SyncUtils.uploadHeader();
                                }
                            }
                        };

                        // 异步请求
                        call.enqueue(callback);
                        // 刷新界面
                        refreshHeader();
                    } catch (Exception e) {
                        Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LunarCalendar.applyTheme(this);
        // Binding must exist before refreshHeader, and colorDrawable must be loaded before it,
        // because refreshHeader ends in applyIconColor.
        binding = ActivityDiyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        colorDrawable = getResources().getDrawable(R.drawable.cricle_diy_color);

        refreshHeader();

        // 获取当前封面
        String selectedHeader = MMKV.defaultMMKV().decodeString("header_img", "null");

        // 初始化头像列表
        headers = new ArrayList<>();


        // 生成头像
        for (int i = 0; i <= maxHeaderIndex; i++) {
            HeaderItem item = new HeaderItem();
            String headerUrl = "https://headers.example/app/days/headers/header" + i + ".png";
            item.imageUrl = headerUrl;

            // 标记选中项
            if (selectedHeader.equals("null")) {
                if (i == 3) {
                    selectedIndex = i;
                    item.selected = true;
                }
            } else {
                if (selectedHeader.equals(item.imageUrl)) {
                    selectedIndex = i;
                    item.selected = true;
                }
            }

            headers.add(item);
        }

        // 初始化适配器
        adapter = new HeaderAdapter();
        // Typed as LinearLayoutManager, which GridLayoutManager extends, so either grid fits the
        // variable.
        LinearLayoutManager layoutManager;
        //判断是平板还是手机
        if (UiHelper.isTablet(this)) {
            layoutManager = new GridLayoutManager(this, 3);
        } else {
            layoutManager = new GridLayoutManager(this, 2);

        }
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);


        binding.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        binding.cancelButton.setOnClickListener(new ViewClickListener(this, 14));

        handler.postDelayed(new TaskRunnable(this, 18), 200);

        // Both flags default to true, so a fresh install shows "日子" and "显示".
        if (MMKV.defaultMMKV().decodeBool("default_start", true)) {
            binding.textViewStart.setText("日子");
        } else {
            binding.textViewStart.setText("夕拾");

        }
        if (MMKV.defaultMMKV().decodeBool("showOneWord", true)) {
            binding.textViewWord.setText("显示");
        } else {
            binding.textViewWord.setText("隐藏");

        }
    }

    /**
     * Non-Plus users get the pay dialog and no picker. For Plus users, only the first picked item
     * is used.
     */
    public void openDiy(final View view) {
        if (!UserVipUtils.isPlusActive()) {
            PayDialog.showPayDialog(this);
            return;
        }
        PictureSelector pictureSelector = PictureSelector.create(this);
        PictureSelectorBuilder selectionModel = new PictureSelectorBuilder(pictureSelector, 1)
                .setMaxSelectNum(3) // 最大图片选择数量
                .setSelectionMode(1);

        selectionModel
                .forResult(new ResultCallback<LocalMedia>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoaded(List<LocalMedia> result) {
                        String imagePath2 = result.get(0).getPath();

                        // Uses a new file name per pick, built from the current millisecond time,
                        // so a new crop does not overwrite an earlier saved cover.
                        imagePath = AppState.imageDir + System.currentTimeMillis() + ".png";
                        // Creates the directory so both the UCrop output URI and saveBitmap have
                        // somewhere to write.
                        if (!new File(AppState.imageDir).exists()) {
                            new File(AppState.imageDir).mkdirs();
                        }

                        outputUri = Uri.fromFile(new File(imagePath));

                        //赋值输入输出的Uri
                        File file = new File(imagePath2);

                        // From API 24 the source is passed as a content URI from FileProvider with
                        // this authority; older versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            inputUri = FileProvider.getUriForFile(DiyFunctionsActivity.this, "com.elderex.days.fileprovider", file);
                        } else {
                            inputUri = Uri.fromFile(file);
                        }
                        // Hides the crop frame while still setting its colour to black.
                        Bundle uCropOption = new Bundle();
                        uCropOption.putBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, false);
                        uCropOption.putInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.parseColor("#000000"));

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri);
                        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
                        bundle.putAll(uCropOption);
                        // Locks the crop to 2:1 and caps the output at 900x900, so a wide result
                        // ends up at most 900x450.
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 2);
                        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
                        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 900);
                        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 900);
                        intent.setClass(DiyFunctionsActivity.this, UCropActivity.class);
                        intent.putExtras(bundle);
                        // The result returns through onActivityResult with UCrop.REQUEST_CROP.
                        startActivityForResult(intent, UCrop.REQUEST_CROP);
                    }
                });

    }

    public void gotoDiy(View view) {
        Intent intent = new Intent(DiyFunctionsActivity.this, DiyEmojiDownloadActivity.class);
        startActivity(intent);
    }

    public void openList(View view) {

        // Ignores repeated taps so the title, icon and animators are not reset while the list is
        // open.
        if (isListOpen) return; // 已经打开

        // 取消之前的动画
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        // Animating from the current y and alpha lets an interrupted collapse reverse smoothly
        // from where it stopped.
        final float currentY = binding.headersLayout.getY();

        // 滑动动画
        slideAnimator = ObjectAnimator.ofFloat(
                binding.headersLayout,
                "y",
                currentY,
                expandedY
        );
        slideAnimator.setDuration(300);
        slideAnimator.start();

        isListOpen = true;
        binding.backButton.setImageResource(R.drawable.ic_close_white);
        binding.titleView.setText("朝花夕拾");
        // Shows the stored overlay percent, defaulting to 20 as refreshHeader does.
        binding.textViewInfo.setText("封面罩层透明度:" + MMKV.defaultMMKV().decodeInt("header_cover_percent", 20) + "%");

        // 透明度动画
        final float currentAlpha = binding.headersLayout.getAlpha();
        fadeAnimator = ObjectAnimator.ofFloat(
                binding.headersLayout,
                "alpha",
                currentAlpha,
                1.0f
        );
        fadeAnimator.setDuration(300);
        fadeAnimator.start();
        // Made visible immediately because the fade may start from alpha 0 after a collapse.
        binding.headersLayout.setVisibility(View.VISIBLE);
        binding.seekBar.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.GONE);
    }

    /**
     * Same rule as onBackPressed: an open list is collapsed first, otherwise the screen closes.
     */
    public void back(View view) {
        if (isListOpen) {
            collapseList();
        } else {
            finish();
        }
    }

    /**
     * Mirrors openList: cancels, then slides to collapsedY and fades to 0. The layout stays
     * VISIBLE with zero alpha, and the info text is shown again because setProgress may have
     * hidden it.
     */
    public final void collapseList() {
        // 取消现有动画
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        final float currentY = binding.headersLayout.getY();

        // 滑动回原位置
        slideAnimator = ObjectAnimator.ofFloat(
                binding.headersLayout,
                "y",
                currentY,
                collapsedY
        );
        slideAnimator.setDuration(300);
        slideAnimator.start();

        // 淡出效果

        final float currentAlpha = binding.headersLayout.getAlpha();
        fadeAnimator = ObjectAnimator.ofFloat(
                binding.headersLayout,
                "alpha",
                currentAlpha,
                0f
        );
        fadeAnimator.setDuration(300);
        fadeAnimator.start();

        isListOpen = false;
        binding.backButton.setImageResource(R.drawable.ic_back_miui_white);
        binding.titleView.setText("个性化");
        binding.textViewInfo.setText("设置首页封面");
        binding.seekBar.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.hintText.setVisibility(View.VISIBLE);
        binding.textViewInfo.setVisibility(View.VISIBLE);

    }


    /**
     * Binds each HeaderItem to a cell: the check mark follows selected, and the image is loaded by
     * URL.
     */
    public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {
        public final DiyFunctionsActivity activity = DiyFunctionsActivity.this;

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull HeaderViewHolder holder, @SuppressLint("RecyclerView") int position) {
            HeaderItem item = headers.get(position);
            // INVISIBLE rather than GONE keeps every cell the same size whether it is checked or
            // not.
            holder.binding.checkView.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);

            Glide.with(DiyFunctionsActivity.this)
                    .load(item.imageUrl)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_preview)
                    .error(R.drawable.img_preview)
                    .into(holder.binding.imageView);


            // The click listener receives the adapter, the position and the item.
            holder.binding.rootLayout.setOnClickListener(new MultiClickListener2(this, position, item, 5));

        }


        @NonNull
        @Override
        public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(DiyFunctionsActivity.this)
                    .inflate(R.layout.item_header, parent, false);
            ItemEmptyBinding binding = ItemEmptyBinding.bind(view);

            return new HeaderViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // Always 24 here, since headers is filled once in onCreate.
            return headers.size();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public ItemEmptyBinding binding;

            public HeaderViewHolder(@NonNull ItemEmptyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

    }

    /**
     * Assigned in onCreate before it is attached to the RecyclerView.
     */
    public HeaderAdapter adapter;


    public void changeColor(View view) {

        //判断Plus用户
        if (!UserVipUtils.isPlusActive()) {
            PayDialog.showPayDialog(DiyFunctionsActivity.this);
            return;
        }
        int defaultColor;
        // Uses the same default as applyIconColor, so the picker opens on the colour currently
        // shown.
        defaultColor = MMKV.defaultMMKV().decodeInt("IconColor", -8209227);
        ColorPickerDialog dialog = new ColorPickerDialog()
                .withPickers(RGBPickerView.class)
                .withListener(new CallbackAdapter(this, 14));

        // The dialog theme follows the current night mode.
        if (LunarCalendar.isNightMode(this)) {
            dialog.withTheme(R.style.Dark);
        } else {
            dialog.withTheme(R.style.ColorPickerDialog);
        }

        dialog.withColor(defaultColor)
                .show(getSupportFragmentManager(), getString(R.string.cover_color));

    }


    public void setDiyDay(View view) {
        startActivity(new Intent(DiyFunctionsActivity.this, diyDayActivity.class));
    }

    public void setItemStyle(View view) {

        Intent i = new Intent(DiyFunctionsActivity.this, ItemStyleActivity.class);
        startActivity(i);
    }

    /**
     * Offers two options, "日子列表" at position 0 and "夕拾本" at position 1; the choice is routed
     * through the ActionDispatcher built here.
     */
    public void setStart(View view) {

        // 数据准备
        ArrayList<AlbumItem> list = new ArrayList<>();
        AlbumItem item = new AlbumItem();
        item.title = "日子列表";
        list.add(item);

        item = new AlbumItem();
        item.title = "夕拾本";
        list.add(item);


        // 对话框
        BasePopupView popupView = new XPopup.Builder(DiyFunctionsActivity.this)
                .asCustom(new bottomItemChooseDialog(this, new ActionDispatcher(this, 16), list));
        popupView.s();


    }

    /**
     * Same pattern as setStart, with "显示" at position 0 and "隐藏" at position 1.
     */
    public void setWord(View view) {

        // 数据准备
        ArrayList<AlbumItem> list = new ArrayList<>();
        AlbumItem item = new AlbumItem();
        item.title = "显示";
        list.add(item);

        item = new AlbumItem();
        item.title = "隐藏";
        list.add(item);


        // 对话框
        BasePopupView popupView = new XPopup.Builder(DiyFunctionsActivity.this)
                .asCustom(new bottomItemChooseDialog(this, new ActionDispatcher(this, 18), list));
        popupView.s();
    }

    /**
     * Redraws everything that depends on MMKV: the cover (the bundled header drawable when none is
     * stored), the seek bar, the overlay alpha and the icon colour.
     */
    public final void refreshHeader() {
        // 显示封面
        String header = MMKV.defaultMMKV().decodeString("header_img", "null");
        if (header.equals("null")) {
            binding.headerImageView.setImageResource(R.drawable.header);
        } else {
            Glide.with(this)
                    .load(header)
                    .diskCacheStrategy(application.app ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_preview)
                    .error(R.drawable.img_preview)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide apply its error drawable as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap2;
                            // Extracts a Palette only after a crop, using the loaded drawable as a
                            // bitmap. Returning false still lets Glide set the image.
                            if (hasCropped) {
                                //切换了新的图片
                                bitmap2 = BitmapUtils.drawableToBitmap(resource);
                                Palette.Builder builder = new Palette.Builder(bitmap2);
                                builder.generate(new ActionDispatcher(DiyFunctionsActivity.this, 17));
                            }
                            return false;
                        }

                    })
                    .into(binding.headerImageView);
        }
        //设置默认透明度
        int headerCoverPercent = MMKV.defaultMMKV().decodeInt("header_cover_percent", 20);
        // Maps the percent straight to alpha, so 20 gives a seek bar at 20 and an overlay alpha of
        // 0.2.
        binding.seekBar.setProgress(headerCoverPercent);
        binding.cover.setAlpha((float) headerCoverPercent / 100);

        //设置默认颜色

        applyIconColor();
    }

    /**
     * Reads the colour once and applies it to both the tinted dot icon and the label text.
     */
    public final void applyIconColor() {
        int newColor = MMKV.defaultMMKV().decodeInt("IconColor", -8209227);
        colorDrawable.setTint(newColor);
        binding.colorIcon.setImageDrawable(colorDrawable);
        binding.colorText.setTextColor(newColor);
    }


    /**
     * An open list is collapsed first, so back does not leave the screen in one press.
     */
    @Override
    public void onBackPressed() {
        if (isListOpen) {
            collapseList();
        } else {
            finish();
        }
    }

    public static class HeaderItem {
        public String imageUrl;
        public boolean selected = false;
    }

    /**
     * When the list is closed, this opens it, and openList already shows the seek bar. When open,
     * it hides the hint and info text and puts the stored percent in the title, for example "20%".
     */
    public void setProgress(View view) {
        if (!isListOpen) {
            openList(view);
        } else {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.INVISIBLE);
            binding.textViewInfo.setVisibility(View.INVISIBLE);

            binding.titleView.setText(MMKV.defaultMMKV().decodeInt("header_cover_percent", 20) + "%");
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recreates only when night mode really differs from the value last recorded. The record
        // is updated first, so the new instance doesn't recreate again.
        if (AppState.nightMode != LunarCalendar.isNightMode(this)) {
            AppState.nightMode = LunarCalendar.isNightMode(this);
            recreate(); // 只重建当前Activity而不是整个应用
        }
    }
}
