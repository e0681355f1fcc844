/*
 * Shared stateless dismiss listener that writes false under the "praise" key of the default MMKV
 * store whenever its dialog closes.
 */
package app.common;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

// PraiseDismiss 的 OnDismissListener
public final class PraiseDismissListener implements DialogInterface.OnDismissListener {
    public static final PraiseDismissListener INSTANCE = new PraiseDismissListener();

    @Override
    public final void onDismiss(DialogInterface di) {
        MMKV.defaultMMKV().encode("praise", false);
    }
}
