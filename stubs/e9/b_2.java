/*
 * Part of the PictureSelector stand-in (com.luck.picture.lib is not served by Maven Central), under
 * the short name its callers use: the picker's message dialog, a text and one confirm button.
 */
package e9;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 extends Dialog {
    public final Button confirm;

    public b_2(Context context, String message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        confirm = new Button(context);
        confirm.setText("确定");
        root.addView(text);
        root.addView(confirm);
        setContentView(root);
        setCancelable(false);
    }
}
