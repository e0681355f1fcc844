package helper;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.elderex.days.database.day;
import com.elderex.days.dialog.colorPickerDialog;

import java.util.ArrayList;
import java.util.List;

import model.AlbumItem;

/** Small shared helpers for building chooser lists, colour lists, intents and layout params. */
public class ColorListHelper {

    /** Adds item to the list and returns a fresh item for the next entry. */
    public static AlbumItem addItem(List<AlbumItem> list, AlbumItem item) {
        list.add(item);
        return new AlbumItem();
    }

    /** Adds a colour entry of the dialog's palette. */
    public static void addColor(colorPickerDialog dialog, String hexColor, boolean selected, List<colorPickerDialog.ColorItem> colors) {
        colors.add(dialog.new ColorItem(hexColor, selected));
    }

    /** Puts the day's creation time under timeKey and the flag under flagKey, as the day editor reads them. */
    public static void putEditExtras(day bean, Intent intent, String timeKey, String flagKey, boolean flag) {
        intent.putExtra(timeKey, bean.getCreateTime());
        intent.putExtra(flagKey, flag);
    }

    /** Puts the day under key and returns a new list for the days handed on with it. */
    public static ArrayList<day> putExtraAndNewList(Intent intent, String key, day bean) {
        intent.putExtra(key, bean);
        return new ArrayList<>();
    }

    /** Layout params of the given size with one rule added. */
    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, subject);
        return params;
    }
}
