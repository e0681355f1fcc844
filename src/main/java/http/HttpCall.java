package http;

import okhttp3.Call;

/** One request of {@link HttpCallbackHolder}, handed to its callbacks. */
public final class HttpCall {
    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }
}
