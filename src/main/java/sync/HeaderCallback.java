/*
 * Pull step for the header: the cover url and the theme colour found between their markers go into
 * the default MMKV store, and then the records step starts.
 */
package sync;

import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import app.report.ThemeUtils;

/** The cloud header ("<header>url<header><color>int<color>"): cover and theme colour are taken over. */
public class HeaderCallback extends PullCallback {
    public HeaderCallback(sycnActivity activity) {
        super(activity);
    }

    @Override
    public void store(String body) {
        if (body.contains("<header>")) {
            MMKV.defaultMMKV().encode("header_img", ThemeUtils.substringBetween(body, "<header>", "<header>"));
        }
        if (body.contains("<color>")) {
            // A colour that is not a plain integer makes parseInt throw here.
            MMKV.defaultMMKV().encode("IconColor", Integer.parseInt(ThemeUtils.substringBetween(body, "<color>", "<color>")));
        }
    }

    @Override
    public void next() {
        sycnActivity.fetchRecords(activity);
    }
}
