package app.util.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MarketUtils {
    public static void openMarket(Context context, String packName, String marketPackName) {
        try {
            // A null or empty package name returns without doing anything.
            if (TextUtils.isEmpty(packName)) {
                return;
            }
            Uri addr = Uri.parse("market://details?id=" + packName);
            Intent it = new Intent("android.intent.action.VIEW", addr);
            if (!TextUtils.isEmpty(marketPackName)) {
                it.setPackage(marketPackName);
            }
            it.addFlags(268435456);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
