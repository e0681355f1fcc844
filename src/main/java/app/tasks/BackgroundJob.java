/*
 * Runs one background job picked by mode, where the target's runtime type must match the mode.
 * Modes 0 and 1 read card lists from a PayConfigSet and post them to its handler as messages 1 and
 * 8. Any other mode works on an HceManager: it builds a request bundle, merges and serialises the
 * HCE info, narrows the map to the selected AID, and posts the bundle as message 2001.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import app.hce.HceManager;
import app.hce.HceInfo;

import app.pay.config.CardApp;
import app.pay.config.PayConfig;

public final class BackgroundJob implements Runnable {
    public final Object target;
    public final int mode;

    /**
     * Passing an owner of the wrong type for the mode fails with a ClassCastException when run
     * casts it.
     */
    public BackgroundJob(Object owner, int i)
    {
        this.mode = i;
        this.target = owner;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
        case 0:
        {
            ArrayList<CardApp> list = ((PayConfigSet) this.target).cardStore.getCards();

            if (((PayConfigSet) this.target).handler != null)
            {
                Message msg = ((PayConfigSet) this.target).handler.obtainMessage(1, list);
                ((PayConfigSet) this.target).handler.sendMessage(msg);
            }

            return;
        }

        case 1:
            // This branch locks on the PayConfigSet instance, so it runs one at a time with any
            // other code that synchronises on the same object.
            synchronized ((PayConfigSet) this.target)
            {
                ArrayList<CardApp> list = null;

                Object obj;

                // When skipSync is set, an empty list is posted and the remote store is never
                // queried.
                if (PayConfig.skipSync)
                {
                    obj = this.target;

                    if (((PayConfigSet) obj).handler == null)
                        return;

                    list = new ArrayList<>();
                }
                else
                {
                    // Without a remote store, the job ends and posts no message at all.
                    if (((PayConfigSet) this.target).remoteCardStore == null)
                        return;

                    list = ((PayConfigSet) this.target).remoteCardStore.getCards();

                    // If hasPackage returns true for this name and 18, the cards already fetched
                    // are dropped and nothing is posted.
                    if (((PayConfigSet) this.target).hasPackage(
                            "com.unionpay.tsmservice", 18))
                        return;

                    obj = this.target;
                    
                    if (((PayConfigSet) obj).handler == null)
                        return;
                }

                Message msg = ((PayConfigSet) obj).handler.obtainMessage(8, list);
                ((PayConfigSet) obj).handler.sendMessage(msg);

                return;
            }

        default:
            HceManager owner = ((HceManager) this.target);

            // The bundle is built first, from cardKey, nonce and locale, and it is the object
            // posted at the end.
            Bundle rstBundle = owner.buildRequestBundle(
                    owner.cardKey, owner.nonce, owner.locale);
            
            owner = ((HceManager) this.target);

            // The merge only happens with a non-empty version; Map.put makes a later info with the
            // same key replace an earlier one.
            if (!TextUtils.isEmpty(owner.version))
            {
                for (HceInfo info : owner.infoList)
                {
                    owner.infoMap.put(info.key, info);
                }

                // The array holds each map value's json, in the map's iteration order.
                JSONArray jsonArray = new JSONArray();
                Iterator<Map.Entry<String, HceInfo>> iter = owner.infoMap.entrySet().iterator();

                while (iter.hasNext())
                {
                    Map.Entry<String, HceInfo> entry = iter.next();

                    jsonArray.put(entry.getValue().json);
                }

                // The JSON passed here is built before the AID filter below, so it still holds
                // entries for every AID.
                PreferenceUtils.c(owner.context, owner.version, "hce_version");
                PreferenceUtils.c(owner.context, jsonArray.toString(), "hce_info");
            }

            if (!TextUtils.isEmpty(owner.aid))
            {
                // Keep only the entries that belong to the selected AID
                if (owner.infoMap != null && owner.infoMap.size() > 0)
                {
                    Iterator<Map.Entry<String, HceInfo>> aidIter = owner.infoMap.entrySet().iterator();

                    while (aidIter.hasNext())
                    {
                        Map.Entry<String, HceInfo> aidEntry = aidIter.next();

                        if (!owner.aid.equals(aidEntry.getValue().aidValue))
                            aidIter.remove();
                    }
                }
            }

            // With no handler, the built bundle is never delivered.
            if (((HceManager) this.target).handler != null)
            {
                owner = (HceManager) this.target;
                owner.handler.sendMessage(
                        owner.handler.obtainMessage(2001, rstBundle));
            }

            return;
        }
    }
}
