package controls;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A note of the order: prefix followed by the note's "label" (HTML).
 */
public final class NoteView extends LinearLayout {
    public final TextView textView;

    public NoteView(Context context, JSONObject note, String prefix) {
        super(context);
        textView = new TextView(context);
        textView.setText(Html.fromHtml(prefix + note.optString("label")));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
