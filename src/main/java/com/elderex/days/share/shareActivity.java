/*
 * Builds a share screen that previews an event as one of seven card styles and lets the user edit,
 * crop and share it. onCreate reads the event from the "shareObject" intent extra and derives its
 * day count, a "days ago/ahead" text and a Chinese year with a lunar month and day. It then fills
 * a horizontal list of seven CardItem entries and calls showStyleFragment, which swaps in the
 * fragment matching selectedIndex. The listener attached there handles the fragment's requests:
 * image cropping through UCrop, title and date edits, sharing and restyling. cropOutputPath,
 * selectedIndex, cardFragment and the intent extras carry state between these steps, and a date
 * change is applied through recreate().
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.RenderScript;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.daysasd.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.BaseActivity;
import app.callbacks.CallbackAdapter;
import app.ui.binding.CoverBinding;
import app.ui.binding.ShareCardItemBinding;
import androidx.core.content.ContextCompat;
import calendar.LunarCalendar;
import helper.ColorListHelper;
import lunar.LunarDate;
import model.AlbumItem;
import radius.RadiusDelegate;
import app.blur.BitmapRenderer;
import state.AppState;
import statusbar.StatusBarManager;
import launcher.ActivityLauncher;
import app.report.ThemeUtils;
import app.ui2.UiHelper;
import app.common.BitmapUtils;
import app.common.DateUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import app.common.DialogHelper;
import app.common.PayDialog;
import java.util.ArrayList;
import java.util.Calendar;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

/**
 * Single activity holding the preview fragment, the style list and the crop round trip;
 * cardFragment and selectedIndex always describe the style currently on screen.
 */
public class shareActivity extends BaseActivity {
    public static final int DEFAULT_CARD_INDEX = 0;
    /**
     * Set once in onCreate after every required child view has been found.
     */
    public CoverBinding binding;
    /**
     * A fresh transaction is begun on each showStyleFragment call and committed in that same call.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Event data read from the "shareObject" extra; onCreate fills its derived fields, and
     * editDate writes it back into the intent before recreating.
     */
    public com.elderex.days.share.ShareObject shareObject;
    /**
     * Retinted by showStyleFragment and autoCardStyle to follow the current style's colour.
     */
    public Drawable backCardDrawable;
    public CardAdapter adapter;
    /**
     * Preview fragment now in the container; autoCardStyle compares against it to ignore callbacks
     * from a fragment already replaced.
     */
    public ShareCardFragment cardFragment;
    public Handler handler = new Handler();
    /**
     * Seven entries whose id, list position and selectedIndex value coincide (0 to 6), so any of
     * them can index this list.
     */
    public ArrayList<CardItem> cards = new ArrayList<>();
    /**
     * Stays -1 only until onCreate picks a style; afterwards it is a position in cards and the
     * switch key in showStyleFragment.
     */
    public int selectedIndex = -1;
    /**
     * Both are set in onImageSelected just before the crop activity starts.
     */
    public Uri outputUri, inputUri;
    /**
     * Chosen before the crop starts and read again in onActivityResult, so the cropped image lands
     * at the path picked for that crop.
     */
    public String cropOutputPath = "";

    /**
     * Creates an ActivityLauncher around this activity; the instance is not stored in any field
     * here.
     */
    public shareActivity() {
        new ActivityLauncher(this);
    }

    /**
     * Only styles 3, 4 and 5 open the RGB picker, and every other style ignores the tap; the
     * dialog starts at pickerColor and uses the dark theme in night mode.
     */
    public void changeBackgroundColor(View view) {
        if (selectedIndex == 4 || selectedIndex == 3||selectedIndex == 5) {
            new ColorPickerDialog()
                    .withPickers(RGBPickerView.class)
                    .withListener(new CallbackAdapter(this, 0))
                    .withTheme(LunarCalendar.isNightMode(this) ?
                            R.style.Dark
                            : R.style.ColorPickerDialog)
                    .withColor(shareObject.pickerColor)
                    .show(getSupportFragmentManager(), "");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (resultUri != null) {
                // try-with-resources closes the crop output stream even when decoding or saving
                // throws.
                try (InputStream bitmapInputStream = getContentResolver().openInputStream(resultUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(bitmapInputStream);
                    //保存并显示图片
                    BitmapUtils.saveBitmap(cropOutputPath, bitmap);
                    // The bitmap is saved first, so the fragment loads the image from a file that
                    // already exists; any exception in these steps ends in the "裁剪图片出错" (crop
                    // failed) toast instead of a crash.
                    shareObject.imagePath = cropOutputPath;
                    cardFragment.loadImage(cropOutputPath);
                } catch (Exception e) {
                    Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StatusBarManager statusBar = StatusBarManager.with(this);
        statusBar.barParams.statusBarColor = ContextCompat.getColor(statusBar.activity, R.color.transparent);
        statusBar.transparentNavigationBar();
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.fitsSystemWindows(true);
        // init() comes after the settings above so it is called with all of them already set.
        statusBar.init();
        View view = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        // Each required view is looked up in turn, and missingId is moved forward before each
        // lookup, so a failure reports the first absent id; for example, if button_tips is missing
        // the message names button_tips.
        CoverBinding inflatedBinding = null;
        int missingId = R.id.background;
        View background = UiHelper.findChildViewById(view, R.id.background);
        if (background != null) {
            missingId = R.id.button_add;
            MaterialButton buttonAdd = (MaterialButton) UiHelper.findChildViewById(view, R.id.button_add);
            if (buttonAdd != null) {
                missingId = R.id.button_tips;
                MaterialButton buttonTips = (MaterialButton) UiHelper.findChildViewById(view, R.id.button_tips);
                if (buttonTips != null) {
                    missingId = R.id.fragmentContainerView;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) UiHelper.findChildViewById(view, R.id.fragmentContainerView);
                    if (fragmentContainerView != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) UiHelper.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            inflatedBinding = new CoverBinding((ConstraintLayout) view, background, buttonAdd, buttonTips, fragmentContainerView, recyclerView);
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(binding.getRoot());
        // The renderer and its RenderScript are static and created once per process from the
        // application context, so recreating this activity reuses them.
        if (BitmapRenderer.instance == null) {
            BitmapRenderer.instance = new BitmapRenderer();
            BitmapRenderer.renderScript = RenderScript.create(getApplicationContext());
        }
        backCardDrawable = getResources().getDrawable(R.drawable.ic_back_card);
        //接收bundle中的数据
        shareObject = (com.elderex.days.share.ShareObject) this.getIntent().getSerializableExtra("shareObject");
        // hasTitle is true only for a non-null, non-empty imagePath that is not the literal
        // "NULL"; it later picks the default style.
        shareObject.hasTitle = shareObject.imagePath != null && !shareObject.imagePath.isEmpty() && !shareObject.imagePath.equals("NULL");
        // The absolute value makes past and future dates give the same positive count; the sign is
        // recovered later by comparing dateMillis with the clock.
        shareObject.daysCount = Math.abs(DateUtils.toDays(System.currentTimeMillis() - shareObject.dateMillis));
        // A zero count whose day-of-month differs from today's still means another calendar day,
        // so it is raised to 1 in both directions; for example, an event yesterday at 23:00 seen
        // today at 08:00 shows 1.
        if (shareObject.daysCount == 0) {
            Calendar calendar = Calendar.getInstance();
            int todayday = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(shareObject.dateMillis);
            if (todayday != calendar.get(Calendar.DAY_OF_MONTH)) {
                if (shareObject.dateMillis > System.currentTimeMillis()) {
                    shareObject.daysCount = shareObject.daysCount + 1;
                } else {
                    shareObject.daysCount = shareObject.daysCount + 1;
                }
            }
        }

        // A count of 0 gives an empty text; otherwise "天前" (days ago) is used for past dates and
        // "天后" (days ahead) for future ones, e.g. 3 in the past gives "3天前".
        shareObject.daysText = shareObject.daysCount == 0 ? "" : System.currentTimeMillis() > shareObject.dateMillis ? shareObject.daysCount + "天前" : shareObject.daysCount + "天后";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(shareObject.dateMillis);

        //转换年份为中文数字 转换为汉字格式
        char[] year = String.valueOf(calendar.get(Calendar.YEAR)).toCharArray();
        String yearString = "";
        // Each digit becomes its Chinese numeral, with 〇 for zero, and any other character is kept
        // as is; 2024 becomes 二〇二四.
        for (char i : year) {
            yearString = yearString + (i == '0' ? '〇' : i == '1' ? '一' : i == '2' ? '二' : i == '3' ? '三' : i == '4' ? '四' : i == '5' ? '五' : i == '6' ? '六' : i == '7' ? '七' : i == '8' ? '八' : i == '9' ? '九' : i);
        }
        // Calendar months are 0-based, so 1 is added before the lunar conversion; the result is
        // read with index 1 as a 1-based month and index 2 as the day.
        int[] lunarData = lunar.LunarCalendar.solarToLunar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Because the lunar month is 1-based, monthNames is read at month minus one; the empty
        // appends add nothing between the year, month and day parts.
        shareObject.chineseDate = new StringBuilder().append(yearString).append("").append(LunarDate.monthNames[lunarData[1] - 1]).append("").append(LunarDate.dayName(Integer.parseInt(DateUtils.padTwoDigits(lunarData[2])))).toString();
        // Replaced again below by card_background and then by the "pickerColor" extra.
        shareObject.pickerColor = shareObject.backgroundColor;
        // Styles 0 to 2 carry black and styles 3 to 6 carry card_background; onBindViewHolder uses
        // this colour for a selected card's frame except at positions 3 and 4.
        cards.add(new CardItem(0, "", Color.BLACK));
        cards.add(new CardItem(1, "", Color.BLACK));
        cards.add(new CardItem(2, "", Color.BLACK));
        cards.add(new CardItem(3, "", getResources().getColor(R.color.card_background)));
        cards.add(new CardItem(4, "", getResources().getColor(R.color.card_background)));
        cards.add(new CardItem(5, "", getResources().getColor(R.color.card_background)));
        cards.add(new CardItem(6, "", getResources().getColor(R.color.card_background)));

        // Style 0 is the default when an image path is set and style 5 when none is.
        if(shareObject.hasTitle){
            cards.get(0).selected=true;
            selectedIndex = 0;
        }else {
            cards.get(5).selected=true;
            selectedIndex = 5;
        }
        // A card built again after a date change keeps the chosen style.
        cards.get(selectedIndex).selected = false;
        selectedIndex = getIntent().getIntExtra("selectedIndex", selectedIndex);
        cards.get(selectedIndex).selected = true;

        adapter = new CardAdapter();
        // The manager is built vertical and then switched, so the style list scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Both colours are reset on every create, and only pickerColor is then restored from the
        // extra saved by editDate.
        shareObject.backgroundColor=getResources().getColor(R.color.card_background);
        shareObject.pickerColor=getResources().getColor(R.color.card_background);
        shareObject.pickerColor = getIntent().getIntExtra("pickerColor", shareObject.pickerColor);
        // Keeps the selected style visible in the list, which matters after a recreate that
        // restored an index further along.
        binding.recyclerView.scrollToPosition(selectedIndex);
        showStyleFragment();
        // Tablets follow the sensor and phones are locked to portrait.
        setRequestedOrientation(UiHelper.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Called from onCreate, from a tap on a style card and after a title edit; each call builds a
     * new fragment for selectedIndex, restyles the frame and buttons, and attaches a new listener.
     */
    public final void showStyleFragment() {
        ((MaterialButton) binding.buttonTips).setTextColor(Color.BLACK);
        MaterialButton materialButton = (MaterialButton) binding.buttonTips;
        // All four states get black, so the icon stays black until style 5 replaces the tint.
        materialButton.setIconTint(buildIconTint(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK));

        // The static event reference is assigned before the new fragment is created and committed.
        CardConfig.defaultEvent = shareObject;
        FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        // Styles 0 to 4 share the same frame look: card_background at 0.18 alpha with a black back
        // drawable and add button; only the fragment class differs.
        switch (selectedIndex) {
            case 0: {
                cardFragment = new PosterCardFragment();
                binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
                backCardDrawable.setTint(Color.BLACK);
                binding.background.setAlpha(0.18f);
                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }
            case 1: {
                cardFragment = new GlassCardFragment();
                binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
                backCardDrawable.setTint(Color.BLACK);
                binding.background.setAlpha(0.18f);
                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }
            case 2: {
                cardFragment = new PostcardFragment();
                binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
                backCardDrawable.setTint(Color.BLACK);
                binding.background.setAlpha(0.18f);
                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }
            case 3: {
                // Style 3 also clears the static cardStyleWhite flag before its fragment is
                // constructed.
                CardConfig.cardStyleWhite = false;
                cardFragment = new WhiteCardFragment();
                binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
                backCardDrawable.setTint(Color.BLACK);
                binding.background.setAlpha(0.18f);
                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }
            case 4: {
                cardFragment = new PosterFragment();
                binding.background.setBackgroundColor(getResources().getColor(R.color.card_background));
                backCardDrawable.setTint(Color.BLACK);
                binding.background.setAlpha(0.18f);
                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }
            case 5: {
                // Style 5 tints the back drawable, the tips text and icon and the add button with
                // card_background instead of black.
                int customColor=getResources().getColor(R.color.card_background);
                cardFragment = new PaperCalendarFragment();
                binding.background.setBackgroundColor(customColor);
                binding.background.setAlpha(0.18f);
                backCardDrawable.setTint(customColor);
                ((MaterialButton) binding.buttonTips).setTextColor(customColor);
                materialButton.setIconTint(buildIconTint(customColor, customColor, customColor, customColor));

                binding.buttonAdd.setTextColor(customColor);
                break;
            }          case 6: {
                // Style 6 keeps black controls over the card_background frame.
                cardFragment = new WhiteCalendarFragment();
                int customColor=getResources().getColor(R.color.card_background);
                binding.background.setBackgroundColor(customColor);
                binding.background.setAlpha(0.18f);
                backCardDrawable.setTint(Color.BLACK);

                binding.buttonAdd.setTextColor(Color.BLACK);
                break;
            }

        }
        // commit() runs the replacement later on the main thread, while the listener below is set
        // on the same fragment instance right away.
        fragmentTransaction.replace(R.id.fragmentContainerView, cardFragment, null);
        fragmentTransaction.commit();
        // The fragment built in this call is captured so that its callbacks can tell whether it is
        // still the one shown.
        ShareCardFragment card = cardFragment;
        cardFragment.listener = new ShareActivityCallback() {
            @Override
            public void onImageSelected(String s) {
                // The current time in milliseconds makes each crop output name distinct, e.g.
                // imageDir plus a time value plus ".png".
                cropOutputPath = AppState.imageDir + System.currentTimeMillis() + ".png";
                // The folder is created on first use so UCrop has a place to write its output.
                if (!new File(AppState.imageDir).exists()) {
                    new File(AppState.imageDir).mkdirs();
                }
                outputUri = Uri.fromFile(new File(cropOutputPath));
                File file = new File(s);
                inputUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(shareActivity.this, "com.elderex.days.fileprovider", file)
                        : Uri.fromFile(file);
                //使用ucrop进行裁剪
                Bundle ucropOptions = new Bundle();
                //不使用圆形剪切
                ucropOptions.putBoolean(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false);
                ucropOptions.putBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, false);//去除网格线
                //jpeg quality
                ucropOptions.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 100);
                // Sets UCrop's maximum bitmap size option to 600.
                ucropOptions.putInt(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 600);
                ucropOptions.putBoolean(UCrop.Options.EXTRA_SHOW_CROP_FRAME, false);
                //展示框的颜色
                ucropOptions.putInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, PayDialog.getIconColor());
                Intent cropIntent = new Intent();
                Bundle cropExtras = new Bundle();
                cropExtras.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri);
                cropExtras.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
                cropExtras.putAll(ucropOptions);
                // Equal X and Y values fix the crop box to a square.
                cropExtras.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1.0f);
                cropExtras.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1.0f);
                cropIntent.setClass(shareActivity.this, UCropActivity.class);
                cropIntent.putExtras(cropExtras);
                // The result returns to onActivityResult under UCrop.REQUEST_CROP, which reads the
                // output URI set above.
                startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
            }

            @Override
            public void onImagePicked(String path) {
                // A picked image follows the same crop path as a selected one.
                onImageSelected(path);
            }

            @Override
            public void checkPermission() {
                // A glass card gets its own result listener; any other fragment is handled as a
                // PosterCardFragment.
                OnResultCallbackListener<LocalMedia> picked = cardFragment instanceof GlassCardFragment
                        ? new GlassCardDataListener((GlassCardFragment) cardFragment)
                        : new PosterCardDataListener((PosterCardFragment) cardFragment);
                // This callback is passed along with the listener so the fragment can call back
                // into it.
                cardFragment.choseFile(picked, this);
            }

            @Override
            public void editTitle() {
                DialogHelper input = new DialogHelper();
                // The dialog "修改标题" (edit title) opens prefilled with the current title and
                // accepts plain text.
                input.showInputDialog(shareActivity.this, "修改标题", shareObject.title, "卡片上显示的标题", "确定", "取消",
                        new String[0], "", android.text.InputType.TYPE_CLASS_TEXT, new DialogHelper.InputCallback() {
                            @Override
                            public void onInput(String text) {
                                input.dialog.dismiss();
                                shareObject.title = text;
                                // The preview is rebuilt so the new fragment is created after the
                                // title has been stored.
                                showStyleFragment();
                            }

                            @Override
                            public void cancel() {
                                input.dialog.dismiss();
                            }
                        });
            }

            @Override
            public void editDate() {
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(shareObject.dateMillis);
                new android.app.DatePickerDialog(shareActivity.this, (picker, y, m, d) -> {
                    // set(y, m, d) changes only the date fields, so the time of day from the old
                    // dateMillis is kept.
                    date.set(y, m, d);
                    shareObject.dateMillis = date.getTimeInMillis();
                    // The day count and the date texts are worked out again from the new date.
                    getIntent().putExtra("shareObject", shareObject);
                    // The style and picker colour travel in the same intent, so after recreate
                    // onCreate restores them instead of the defaults.
                    getIntent().putExtra("selectedIndex", selectedIndex).putExtra("pickerColor", shareObject.pickerColor);
                    // recreate() runs onCreate again with this activity's intent, which now holds
                    // the updated extras.
                    recreate();
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }

            @Override
            public void onTitleButtonClicked() {
                editTitle();
            }

            @Override
            public void onDateTextViewClicked() {
                editDate();
            }

            @Override
            public void onClickCard() {
                // Tapping the card opens the same share chooser as the share button.
                share(null);
            }

            @Override
            public void autoCardStyle() {
                // A card replaced by another style while its picture loaded styles nothing.
                if (card != cardFragment) {
                    return;
                }
                // The colour comes from a glass, poster or postcard fragment; these three types
                // are the only ones read here.
                int color = cardFragment instanceof GlassCardFragment ? ((GlassCardFragment) cardFragment).backgroundColor
                        : cardFragment instanceof PosterCardFragment ? ((PosterCardFragment) cardFragment).backgroundColor
                        : ((PostcardFragment) cardFragment).backgroundColor;
                // The frame, back drawable and add button all take the card's colour, so the
                // screen around the preview follows it.
                binding.background.setBackgroundColor(color);
                backCardDrawable.setTint(color);
                binding.buttonAdd.setTextColor(color);
            }
        };
    }

    public void back(View view) {
        finish();
    }

    /**
     * Builds a two-item chooser list with empty titles; the chosen index is passed unchanged to
     * the current fragment's share.
     */
    public void share(View view) {
        ArrayList<AlbumItem> mAlbumItems = new ArrayList<>();
        AlbumItem firstItem = new AlbumItem();
        firstItem.title = "";
        // The returned item, not firstItem, is set up and added to the list below.
        AlbumItem secondItem = ColorListHelper.addItem(mAlbumItems, firstItem);
        secondItem.title = "";
        mAlbumItems.add(secondItem);

        BasePopupView dialog = new bottomItemChooseDialog(this, (index, title) -> cardFragment.share(index), mAlbumItems);
        dialog.d = new PopupInfo();
        dialog.s();
    }

    /**
     * Opens a bottom dialog whose scale value goes straight to the current fragment's
     * setCardScale.
     */
    public void showTips(View view) {
        PopupInfo options = new PopupInfo();
        BasePopupView dialog = new CustomLayoutBottomDialog(this, new CustomLayoutBottomDialog.ScaleCallback() {
            @Override
            public void onScaleValue(float value) {
                cardFragment.setCardScale(value);
            }
        });
        dialog.d = options;
        dialog.s();
    }

    /**
     * ColorStateList uses the first state set that matches, so the colours line up with the rows
     * below: pressed and enabled, enabled and focused, enabled, focused, window focused, then the
     * empty set, which matches any state and gives disabledColor; an enabled, unpressed, unfocused
     * icon gets normalColor from the third row.
     */
    public final ColorStateList buildIconTint(int pressedColor,
                                              int focusedColor,
                                              int normalColor,
                                              int disabledColor) {

        int[] colors = new int[]{pressedColor, focusedColor, normalColor, focusedColor, normalColor, disabledColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_window_focused},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }


    /**
     * One entry in the style list; selected decides how the item is drawn, and id equals its
     * position.
     */
    public class CardItem {
        public int id;
        public String label;
        public int color;
        public boolean selected = false;

        public CardItem(int id, String label, int color) {
            this.id = id;
            this.label = label;
            this.color = color;
        }
    }

    /**
     * Serializable so it can be passed as an intent extra.
     */
    public static class ShareObject implements Serializable {
        public String title;
        public long dateMillis;
        public String chineseDate = "";
        public String daysText="";
        public int daysCount, backgroundColor, pickerColor;
        public String imagePath;
        public boolean hasTitle;

        public ShareObject(String title, long dateMillis, String imagePath, int customParseInt, String backColor) {
            this.title = title;
            this.dateMillis = dateMillis;
            this.backgroundColor = customParseInt;
            this.imagePath = backColor;
        }
    }

    /**
     * Binds the seven style cards and turns a tap into a style change and a new preview.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        public final shareActivity outer = shareActivity.this;
        public CardAdapter() {
            ThemeUtils.getAttrColor(shareActivity.this, R.attr.sub_text_Color, getResources().getColor(R.color.card_background));
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, since ids 0 to 6 were added in order.
            return cards.get(position).id;
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public ShareCardItemBinding binding;

            public CardViewHolder(ShareCardItemBinding b) {
                super(b.getRoot());
                this.binding = b;
            }
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(shareActivity.this).inflate(R.layout.item_bottom_share_card, parent, false);
            ConstraintLayout root = (ConstraintLayout) view;
            int missingId = R.id.layout;
            RadiusFrameLayout layout = (RadiusFrameLayout) UiHelper.findChildViewById(view, R.id.layout);
            if (layout != null) {
                missingId = R.id.title;
                TextView title = (TextView) UiHelper.findChildViewById(view, R.id.title);
                if (title != null) {
                    missingId = R.id.view27;
                    View view27 = UiHelper.findChildViewById(view, R.id.view27);
                    if (view27 != null) {
                        missingId = R.id.view28;
                        View view28 = UiHelper.findChildViewById(view, R.id.view28);
                        if (view28 != null) {
                            missingId = R.id.view29;
                            View view29 = UiHelper.findChildViewById(view, R.id.view29);
                            if (view29 != null) {
                                // The root layout is passed twice, once as the root and once as a
                                // child.
                                ShareCardItemBinding binding = new ShareCardItemBinding(root, root, layout, title, view27, view28, view29);
                                return new CardViewHolder(binding);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        @SuppressLint({"NonConstantResourceId", "", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(CardViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CardItem item = cards.get(position);
            // A selected card shows its title fully opaque in its own colour, except at positions
            // 3 and 4, which use black; unselected cards get a black title at 0.3 alpha and a
            // transparent frame.
            if (item.selected) {
                holder.binding.title.setAlpha(1);
                if (position != 3 && position != 4) {
                    RadiusDelegate delegate = ((RadiusFrameLayout) holder.binding.layout).getDelegate();
                    delegate.backgroundColor = item.color;
                    // init() is called after each change of backgroundColor.
                    delegate.init();
                    holder.binding.title.setTextColor(item.color);
                } else {
                    RadiusDelegate delegate = ((RadiusFrameLayout) holder.binding.layout).getDelegate();
                    delegate.backgroundColor = Color.BLACK;
                    delegate.init();
                    holder.binding.title.setTextColor(Color.BLACK);
                }
            } else {
                holder.binding.title.setTextColor(Color.BLACK);
                holder.binding.title.setAlpha(0.3f);
                RadiusDelegate delegate = ((RadiusFrameLayout) holder.binding.layout).getDelegate();
                delegate.backgroundColor = Color.TRANSPARENT;
                delegate.init();
            }
            //选中该卡片样式并切换预览
            holder.binding.clickArea.setOnClickListener(v -> {
                // All flags are cleared first so only the tapped card stays selected.
                for (CardItem card : cards) {
                    card.selected = false;
                }
                item.selected = true;
                selectedIndex = position;
                // Every item is rebound so both the old and the new selection redraw before the
                // preview is swapped.
                notifyDataSetChanged();
                showStyleFragment();
            });
            // Every label is empty, so the titles show no text.
            holder.binding.title.setText(item.label);
        }
    }

}
