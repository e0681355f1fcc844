/*
 * Supplies the rows of a list widget. onDataSetChanged fills rows from the list last passed to
 * refresh(), or from the category number saved in MMKV if no list was passed in this process.
 * getViewAt then builds one RemoteViews per row. Subclasses change the list source, the key, the
 * row layout and the picture through the four protected hooks.
 */
package listwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.elderex.days.database.day;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.DayUtils;
import app.common.BitmapUtils;
import app.ui2.UiHelper;

/**
 * Rows of DayListWidget: the days handed over by refresh(), or, when none were handed over in
 * this process, the days of the category stored under "box_choose". A row shows title, days,
 * target date and picture; its fill-in intent carries userDay, dayId and title.
 */
public class DayListRefresher implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Because this list is static, a list passed to refresh() serves every later reload until
     * refresh() is called again; a null list makes reloads fall back to MMKV.
     */
    private static List<day> items;

    /**
     * Only the reference is kept; the widget still has to be notified before onDataSetChanged runs
     * again.
     */
    public static void refresh(List<day> days) {
        items = days;
    }

    public final Context context;
    public final Intent intent;
    private final List<day> rows = new ArrayList<>();

    public DayListRefresher(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** The days handed over by the app, if any. */
    protected List<day> handedOver() {
        return items;
    }

    protected String boxKey() {
        return "box_choose";
    }

    protected int rowLayout() {
        return R.layout.item_day_list_widget;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        List<day> days = handedOver();
        if (days == null) {
            String choice = MMKV.defaultMMKV().decodeString(boxKey(), "");
            // A missing or empty choice gives no rows; otherwise the saved text is parsed as a
            // decimal category number.
            days = choice == null || choice.isEmpty() ? new ArrayList<>() : DayUtils.getDaysInBox(Integer.parseInt(choice));
        }
        // Rows are rebuilt from scratch on each reload. Null entries are dropped, and each day is
        // prepared with initTimeWidget before it is kept.
        rows.clear();
        for (day d : days) {
            if (d != null) {
                d.initTimeWidget();
                rows.add(d);
            }
        }
    }

    @Override
    public void onDestroy() {
        rows.clear();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        day d = rows.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), rowLayout());
        views.setTextViewText(R.id.title, d.getTitle());
        views.setTextViewText(R.id.distance_day, d.getDay());
        views.setTextViewText(R.id.target_day, d.getTop_date());
        bindPicture(views, d);
        Intent fillIn = new Intent();
        // userDay is true only for days whose create method is 0; this fill-in is merged into the
        // widget's click template for the container view.
        fillIn.putExtra("userDay", d.getCreateMethod() == 0);
        fillIn.putExtra("dayId", d.getId());
        fillIn.putExtra("title", d.getTitle());
        views.setOnClickFillInIntent(R.id.container, fillIn);
        return views;
    }

    /** The day's cropped picture, rounded, or the header picture when it has none. */
    protected void bindPicture(RemoteViews views, day d) {
        Bitmap bitmap = BitmapFactory.decodeFile(d.getPicture_cut());
        if (bitmap == null) {
            bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.header));
        }
        // toRoundedBitmap gets 8 dp as px, then 48 dp as px twice.
        int size = UiHelper.dpToPx(context, 48.0F);
        views.setImageViewBitmap(R.id.img, BitmapUtils.toRoundedBitmap(bitmap, UiHelper.dpToPx(context, 8.0F), size, size));
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The day id is the item id, which hasStableIds() promises stays with the same day across
        // reloads.
        return rows.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
