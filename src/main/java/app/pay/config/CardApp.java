package app.pay.config;

/**
 * A card the payment can use: its number (for pay type 2 the number of its block on the secure
 * element), the bank kind (1, 4, 8, 16 or 32) and the pay type (1 card, 2 stored block).
 */
public final class CardApp {
    private final String cardNo;
    private final int bankId;
    private final int payType;

    public CardApp(String cardNo, int bankId, int payType) {
        this.cardNo = cardNo;
        this.bankId = bankId;
        this.payType = payType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getBankId() {
        return bankId;
    }

    public int getPayType() {
        return payType;
    }

    /** The cards this entry holds: one when it has a number, else none. */
    public int cardCount() {
        return cardNo == null || cardNo.isEmpty() ? 0 : 1;
    }
}
