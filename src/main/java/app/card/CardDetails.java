package app.card;

/**
 * A bank card as the HCE wallet describes it.
 */
public interface CardDetails {
    String getCardNum();

    String getCardName();

    String getCardTypeName();

    String getCardType();

    String getInstNum();
}
