package app.pay.ui2;

/**
 * Button of an error dialog: a fatal error ends the payment with the result set so far; any other
 * error leaves the user on the page.
 */
public final class PageErrorCallback implements Runnable {
    public final BasePayView page;
    public final boolean fatal;

    public PageErrorCallback(BasePayView page, boolean fatal) {
        this.page = page;
        this.fatal = fatal;
    }

    @Override
    public void run() {
        page.stopQuery();
        if (fatal) {
            page.finishPayment();
        }
    }
}
