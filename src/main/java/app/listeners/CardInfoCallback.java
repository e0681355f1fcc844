package app.listeners;

import java.util.ArrayList;

import app.pay.config.CardApp;
import app.pay.ui2.SePayView;

/** Hands the cards a card request found (null when nothing could be asked) to the pay page. */
public final class CardInfoCallback {
    public final Object target;

    public CardInfoCallback(Object target) {
        this.target = target;
    }

    public void onResult(ArrayList<CardApp> cards) {
        ((SePayView) target).onCardsLoaded(cards);
    }
}
