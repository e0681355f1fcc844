package app.pay.ui2;

import android.content.Context;

import java.util.ArrayList;

import app.pay.config.CardApp;
import app.pay.config.PayConfig;

/**
 * Secure-element pay page: once shown it starts the SE service; the reader state it reports
 * decides whether the SE cards are read before the payment page opens.
 */
public abstract class SePayView extends BasePayView {
    /** One '0'/'1' per reader kind: SIM, eSE, SD. */
    public String seState = "000";
    private boolean started;

    public SePayView(Context context) {
        super(context, null);
        pageName = "uppay_se";
        initViews();
    }

    public abstract void initSeService();

    public abstract void onSeStatusChanged();

    public abstract void configureHce(int syncInterval, int triggerThreshold, String tempKeyUrl, String config, int expireDays, String productVersion);

    public abstract void requestCardInfo();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!started) {
            started = true;
            initSeService();
        }
    }

    /** With a reader present the SE cards are read; otherwise the payment goes on without them. */
    public void updateSeState(String flags) {
        seState = flags;
        if (flags.indexOf('1') >= 0) {
            requestCardInfo();
        } else {
            continueWithoutSe();
        }
    }

    /** The SE cards read (null or empty: none); they become the card apps to pay with. */
    public void onCardsLoaded(ArrayList<CardApp> cards) {
        if (cards != null && !cards.isEmpty()) {
            PayConfig.seCards = cards;
            payInfo.cardApps = cards;
            payInfo.selectedCardIndex = 0;
        }
        openPageWithOptions(6, false, false);
    }

    /** On to the payment page. */
    public void continueWithoutSe() {
        openPageWithOptions(6, false, false);
    }
}
