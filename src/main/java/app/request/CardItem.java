package app.request;

/**
 * One card of the "card_list" answer that CardListReq reads.
 */
public final class CardItem {
    public String cardId;
    public String cardExt;
    public int isSuccess;
}
