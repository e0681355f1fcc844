package app.hce;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.pay.config.PayConfig;
import app.payment.model.WalletCard;
import app.util.CommonUtils;

/**
 * Asks the installed HCE wallet apps for their cards: the known wallets (infoMap, from the stored
 * "hce_info") are verified by signature (message 2001), then each verified wallet's service is
 * bound in turn and answers through a CallbackHolder (2003); bind failures and timeouts end a
 * wallet (2005/2006). The cards of every answer end up in cards and, for the pay pages, in
 * PayConfig.walletCards. cardKey, this session's key, goes to the wallets in the request; a
 * wallet card's answer to a pay page comes encrypted with it (PayResultCallback).
 */
public final class HceManager {
    public static final String ACTION = "com.unionpay.uppay.action.HCE";

    public final Context context;
    public final Handler handler;
    public long bindTimeout = 10000;

    /** Known wallets by package; _appMap is the same map seen as plain entries. */
    public final Map<String, HceInfo> infoMap = new LinkedHashMap<>();
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<String, AppEntry> _appMap = (Map) infoMap;
    /** Wallet entries fetched from the server, merged into infoMap by BackgroundJob. */
    public final List<HceInfo> infoList = new ArrayList<>();
    public final Map<Integer, AppEntry> _verifiedAppMap = new HashMap<>();
    public int _verifiedCount;
    public final Map<String, TaskRecord> _taskThreadMap = new HashMap<>();
    public final Map<String, TaskState> _taskStateMap = new HashMap<>();
    /** 1-based index into _verifiedAppMap of the wallet being asked. */
    public int currentIndex;
    public final List<CardInfo> cards = new ArrayList<>();

    public int status;
    public int syncInterval;
    public int triggerThreshold;
    public String tempKeyUrl;
    public String config;
    public String productVersion;
    public int expireDays;
    public String version;
    public String aid;
    public String cardKey;
    public String nonce;
    public String locale;
    public Bundle requestBundle;

    public HceManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), new HceMessageHandler(this));
        byte[] key = new byte[8];
        new SecureRandom().nextBytes(key);
        this.cardKey = CommonUtils.toHexString(key);
    }

    /** The request sent to every wallet; kept for the service connections. */
    public Bundle buildRequestBundle(String cardKey, String nonce, String locale) {
        Bundle bundle = new Bundle();
        bundle.putString("cardKey", cardKey);
        bundle.putString("nonce", nonce);
        bundle.putString("locale", locale);
        bundle.putString("pkgName", context.getPackageName());
        this.requestBundle = bundle;
        return bundle;
    }

    /**
     * Binds the next verified wallet, or, when all were asked, reads their answers into cards; the
     * pay pages offer the wallet once a wallet was verified, with its cards (maybe none).
     */
    public void processNext() {
        if (currentIndex < _verifiedCount) {
            currentIndex++;
            AppEntry app = _verifiedAppMap.get(currentIndex);
            new ServiceBindThread(this, app.packageName, ACTION).start();
            return;
        }
        cards.clear();
        List<WalletCard> walletCards = new ArrayList<>();
        for (Map.Entry<String, TaskState> entry : _taskStateMap.entrySet()) {
            TaskState state = entry.getValue();
            if (state.result == null) {
                continue;
            }
            try {
                JSONArray list = new JSONArray(state.result);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject card = list.getJSONObject(i);
                    CardInfo info = new CardInfo(card, entry.getKey(), null, state.connection);
                    cards.add(info);
                    walletCards.add(new WalletCard(info.cardNum, info.instNum, info.cardType));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PayConfig.walletCards = walletCards;
        PayConfig.walletEnabled = _verifiedCount > 0;
    }

    /** A wallet answered or gave up: its service is released and the next one is asked. */
    public static void onTaskUpdated(HceManager manager, String packageName) {
        TaskState state = manager._taskStateMap.get(packageName);
        if (state == null || !(state.finished || state.success)) {
            return;
        }
        if (state.connection != null) {
            try {
                manager.context.unbindService(state.connection);
            } catch (IllegalArgumentException ignored) {
                // Never bound.
            }
        }
        manager.processNext();
    }
}
