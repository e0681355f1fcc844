/*
 * Extends SePayView with the secure-element and HCE steps. initSeService checks that the SEService
 * class can be loaded and records the outcome in PayConfig.seAvailable. It then either starts a
 * SeServiceHelper or continues without one, and refreshReaderState later reports which reader
 * kinds are connected. configureHce copies settings into the host's HceManager, reloads stored
 * issuer entries and starts a background job. requestCardInfo starts the PayConfigSet card
 * handler, or hands a null result straight to the callback.
 */
package app.pay.ui;

import android.content.Context;
import android.text.TextUtils;

import com.unionpay.mobile.android.utils.PreferenceUtils;
import host.PayHostActivity;

import org.json.JSONArray;
import org.simalliance.openmobileapi.Reader;

import app.hce.HceInfo;
import app.hce.HceManager;
import app.listeners.CardInfoCallback;
import app.pay.ui2.SePayView;
import app.tasks.BackgroundJob;
import app.tasks.PayConfigSet;
import app.support.SeServiceHelper;
import app.pay.config.PayConfig;

public final class SeHceController extends SePayView {
    public static final int DEFAULT_VALUE = 0;
    public SeHceController(Context context) {
        super(context);
    }

    @Override
    public final void initSeService() {
        try {
            // Class.forName throws when the Open Mobile API classes are absent, which sends
            // control to the no-SE path.
            Class.forName("org.simalliance.openmobileapi.SEService");
            PayConfig.seAvailable = true;
            new SeServiceHelper(context, this);
        } catch (Exception e) {
            e.printStackTrace();
            PayConfig.seAvailable = false;
            continueWithoutSe();
        }
    }

    @Override
    public final void onSeStatusChanged() {
        refreshReaderState();
    }

    // One flag per reader kind: SIM, eSE, SD
    private final void refreshReaderState() {
        // The string starts as 000; readers named SIM1 and eSE1 would turn it into 110. Name
        // matching ignores case, and several readers of one kind set the same single flag.
        StringBuffer stateInfo = new StringBuffer("000");
        SeServiceHelper manager = null;
        if (PayConfig.seAvailable) {
            manager = new SeServiceHelper();
        }
        // When seAvailable is false or the service is not connected, the string stays 000.
        if (manager != null && SeServiceHelper.seService != null && SeServiceHelper.seService.isConnected()) {
            for (Reader reader : SeServiceHelper.seService.getReaders()) {
                if (reader == null) {
                    continue;
                }
                if (reader.getName().toLowerCase().startsWith("sim")) {
                    stateInfo.setCharAt(0, '1');
                }
                if (reader.getName().toLowerCase().startsWith("ese")) {
                    stateInfo.setCharAt(1, '1');
                }
                if (reader.getName().toLowerCase().startsWith("sd")) {
                    stateInfo.setCharAt(2, '1');
                }
            }
        }
        updateSeState(stateInfo.toString());
    }

    @Override
    public final void configureHce(int syncInterval, int triggerThreshold, String tempKeyUrl, String config, int expireDays, String productVersion) {
        // Nothing is configured when the host holds no HceManager component.
        Object manager = ((PayHostActivity) this.context).getComponent(HceManager.class.toString());
        if (manager != null) {
            ((HceManager) manager).status = 1;
            ((HceManager) manager).syncInterval = syncInterval;
            // A zero or negative threshold or expiry, and an empty key URL, keep the manager's
            // current values. syncInterval, config and productVersion are overwritten on every
            // call.
            if (triggerThreshold > 0) {
                ((HceManager) manager).triggerThreshold = triggerThreshold;
            }
            if (!TextUtils.isEmpty(tempKeyUrl)) {
                ((HceManager) manager).tempKeyUrl = tempKeyUrl;
            }
            ((HceManager) manager).config = config;
            ((HceManager) manager).productVersion = productVersion;
            if (expireDays > 0) {
                ((HceManager) manager).expireDays = expireDays;
            }
            if (PayConfig.seCards != null) {
                PayConfig.seCards.clear();
                PayConfig.seCards = null;
            }
            String station = PreferenceUtils.b(((HceManager) manager).context, "hce_version");
            if (!TextUtils.isEmpty(station)) {
                ((HceManager) manager).version = station;
            }
            String info = PreferenceUtils.b(((HceManager) manager).context, "hce_info");
            // When no entries are stored under hce_info, a built-in single-entry list is parsed
            // instead.
            if (TextUtils.isEmpty(info)) {
                info = "[{\"package\":\"com.example.wallet\",\"issuer\":\"64083300\",\"syn_key\":\"SYN_KEY_PLACEHOLDER\",\"pub_key\":\"268576AF6F50DA40196E18D6E059D2A721373638\",\"status\":\"I\",\"priority\":\"1\"}]";
            }
            try {
                // Entries are keyed by HceInfo key, so a repeated key keeps the last one. A parse
                // error stops the loop but keeps the entries already added, and the background job
                // still starts.
                JSONArray jSONArray = new JSONArray(info);
                for (int i = 0; i < jSONArray.length(); i++) {
                    HceInfo hceInfo = new HceInfo(jSONArray.getJSONObject(i));
                    ((HceManager) manager).infoMap.put(hceInfo.key, hceInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(new BackgroundJob((HceManager) manager, 2)).start();
        }
    }

    @Override
    public final void requestCardInfo() {
        synchronized (this) {
            // Only response codes 00 and 95, compared ignoring case, set codeMatched.
            boolean codeMatched = "00".equalsIgnoreCase(payInfo.responseInfo.code) || "95".equalsIgnoreCase(payInfo.responseInfo.code);
            PayConfigSet manager = getCardHandler();
            CardInfoCallback createService = new CardInfoCallback((Object) this);

            // The handler's index is reset to 0 before start(0). Without a handler, the callback
            // receives null at once.
            if (manager != null) {
                manager.codeMatched = codeMatched;
                manager.callback = createService;
                manager.currentIndex = 0;
                manager.start(0);
            } else {
                createService.onResult(null);
            }
        }
    }

    /**
     * Returns null when the host activity holds no PayConfigSet component. The cast assumes
     * context is a PayHostActivity.
     */
    public final PayConfigSet getCardHandler() {
        Object obj = ((PayHostActivity) this.context).getComponent(PayConfigSet.class.toString());
        return obj != null ? (PayConfigSet) obj : null;
    }
}
