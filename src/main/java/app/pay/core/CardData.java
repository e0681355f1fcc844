package app.pay.core;

/** The card a processor pays with: its number and, when known, its expiry. */
public final class CardData {
    public final String cardNo;
    public final String expiry;

    public CardData(String cardNo, String expiry) {
        this.cardNo = cardNo;
        this.expiry = expiry;
    }
}
