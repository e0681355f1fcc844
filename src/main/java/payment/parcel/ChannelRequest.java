package payment.parcel;

/** The request sent over the card-service channel; digest identifies the calling app. */
public final class ChannelRequest {
    public String digest;

    public ChannelRequest() {
    }
}
