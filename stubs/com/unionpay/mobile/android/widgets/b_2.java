/*
 * Stand-in for the UnionPay SDK's form widget base (not served by Maven Central), under the short
 * name the pay pages' widget listener takes.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {
    public b_2(Context context) {
        super(context);
    }
}
