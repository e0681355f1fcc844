/*
 * Builds the cover category list on a background thread and hands it to the activity. Category
 * records come from the MMKV key "category", with a built-in string as the fallback. Each record
 * gives a title, a key and a size, and the key becomes part of the category's URL. A local entry
 * is put first, the activity's categories and filePaths are replaced, and TaskRunnable2 with code
 * 13 is posted to the activity's handler.
 */
package cover;

import com.elderex.days.daysCover.CoverDownloadActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import app.callbacks.TaskRunnable2;
import app.report.ThemeUtils;

public class CategoryLoader extends Thread {
    public final CoverDownloadActivity activity;

    public CategoryLoader(CoverDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        ArrayList<CoverCategory> categoryList = new ArrayList<>();
        // Default records, separated by lines holding "-". Each field is wrapped in a repeated tag
        // pair, e.g. <key>anime<key>.
        String info = "<title>动漫<title><key>anime<key><size>32<size>\n-\n<title>二次元<title><key>anime2<key><size>33<size>\n-\n<title>建筑<title><key>architecture<key><size>32<size>\n-\n<title>景色<title><key>scenery<key><size>29<size>\n-\n<title>运动<title><key>sport<key><size>13<size>\n-\n<title>人们<title><key>people<key><size>20<size>\n-\n<title>动物<title><key>animal<key><size>21<size>";
        info = MMKV.defaultMMKV().decodeString("category", info);
        // Splitting on '-' leaves the surrounding newlines inside each piece, and empty pieces are
        // skipped below.
        String[] split = info.split("-");
        for (String aSplit : split) {
            if (aSplit.isEmpty()) continue;
            String key = ThemeUtils.substringBetween(aSplit, "<key>", "<key>");
            // parseInt throws NumberFormatException when a record has no numeric size, which ends
            // this thread before anything reaches the activity.
            int size = Integer.parseInt(ThemeUtils.substringBetween(aSplit, "<size>", "<size>"));
            String link = "https://www.covers.example/app/days/picture/" + key + "/p";
            CoverCategory category = new CoverCategory(ThemeUtils.substringBetween(aSplit, "<title>", "<title>"), size, link);
            categoryList.add(category);
        }

        CoverCategory localCategory = new CoverCategory("本地", 0, "");
        localCategory.local = 1;
        // Added at index 0 after the loop so the local entry comes first, with size 0 and no URL.
        categoryList.add(0, localCategory);

        activity.categories = categoryList;
        activity.filePaths = new ArrayList<>();

        // filePaths mirrors categories in the same order, holding one title per entry.
        for (CoverCategory sort : activity.categories) {
            activity.filePaths.add(sort.title);
        }

        activity.handler.post(new TaskRunnable2(this, 13));
    }
}
