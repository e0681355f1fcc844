/*
 * Single-bit payment option flags that combine into one mask; for example, LOGIN | BANK_CARD =
 * 0x0A, and NONE is the empty mask.
 */
package app.payment.ui;

public interface PayFlags {
    public static final Integer NONE      = 0x00;
    public static final Integer NEXT_STEP = 0x01;
    public static final Integer LOGIN     = 0x02;
    public static final Integer NFC       = 0x04;
    public static final Integer BANK_CARD = 0x08;
    public static final Integer WALLET    = 0x10;
    public static final Integer LAST      = 0x20;
}
