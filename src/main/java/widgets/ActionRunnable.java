package widgets;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import org.json.JSONObject;

/**
 * Input widgets of the pay forms.
 */
public final class ActionRunnable {

    /**
     * One input field, built from its JSON description {name, type, value, regexp, tip, placeholder}.
     */
    public static class Entry extends EditText {
        public final String name;
        public final String type;
        public final String regexp;
        public final String tip;

        public Entry(Context context, JSONObject field) {
            super(context);
            name = field.optString("name");
            type = field.optString("type");
            regexp = field.optString("regexp", null);
            tip = field.optString("tip");
            setSingleLine(true);
            setHint(field.optString("placeholder"));
            setText(field.optString("value"));
            if ("password".equals(type)) {
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        public String getValue() {
            return getText().toString().trim();
        }

        /** A non-empty value that matches regexp, when the field has one. */
        public boolean isValid() {
            String value = getValue();
            return !TextUtils.isEmpty(value) && (TextUtils.isEmpty(regexp) || value.matches(regexp));
        }
    }
}
