package app.payment.model;

/**
 * A card of the wallet: card number, issuer and card type.
 */
public final class WalletCard {
    private final String pan;
    private final String issuer;
    private final String type;

    public WalletCard(String pan, String issuer, String type) {
        this.pan = pan;
        this.issuer = issuer;
        this.type = type;
    }

    public String getPan() {
        return pan;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getType() {
        return type;
    }
}
