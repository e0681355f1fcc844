package app.payment.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widgets.ActionRunnable;

/**
 * Input form built from a JSON array of fields. It reports to its listener whether the form is
 * still incomplete while the user types, and gives its values as request fields.
 */
public final class PayState extends LinearLayout {

    public interface Listener {
        void setBusy(boolean busy);

        void onMessage(String message);

        void onAction(String action, String data);

        void onSelect(StateResult result);
    }

    /**
     * A valid result holds the form as request fields ("name":"value",...); an invalid one holds
     * the message to show.
     */
    public static final class StateResult {
        public final boolean valid;
        public final String text;

        public StateResult(boolean valid, String text) {
            this.valid = valid;
            this.text = text;
        }

        public boolean isValid() {
            return valid;
        }
    }

    public final List<ActionRunnable.Entry> fields = new ArrayList<>();
    public final Listener listener;
    public final String tag;

    public PayState(Context context, JSONArray data, Listener listener, String tag) {
        super(context);
        this.listener = listener;
        this.tag = tag;
        setOrientation(VERTICAL);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PayState.this.listener != null) {
                    PayState.this.listener.setBusy(!isComplete());
                }
            }
        };
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject field = data.optJSONObject(i);
            if (field == null) {
                continue;
            }
            ActionRunnable.Entry entry = new ActionRunnable.Entry(context, field);
            entry.addTextChangedListener(watcher);
            fields.add(entry);
            addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public static ActionRunnable.Entry findField(List<ActionRunnable.Entry> fields, String name) {
        for (ActionRunnable.Entry entry : fields) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /** True when every field holds a value. */
    public boolean isComplete() {
        for (ActionRunnable.Entry entry : fields) {
            if (TextUtils.isEmpty(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first field that fails its check gives an invalid result with its tip (or its hint);
     * otherwise the values joined as request fields.
     */
    public StateResult getResult() {
        StringBuilder text = new StringBuilder();
        for (ActionRunnable.Entry entry : fields) {
            if (!entry.isValid()) {
                String tip = TextUtils.isEmpty(entry.tip) ? String.valueOf(entry.getHint()) : entry.tip;
                return new StateResult(false, tip);
            }
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(JSONObject.quote(entry.name)).append(':').append(JSONObject.quote(entry.getValue()));
        }
        return new StateResult(true, text.toString());
    }

    /** Takes the focus off the fields before a submit. */
    public void reset() {
        for (ActionRunnable.Entry entry : fields) {
            entry.clearFocus();
        }
    }

    /** The fields' values by name. */
    public HashMap<String, String> toParams() {
        HashMap<String, String> params = new HashMap<>();
        for (ActionRunnable.Entry entry : fields) {
            params.put(entry.name, entry.getValue());
        }
        return params;
    }

    /** Clears what was typed, so no secret stays in a detached form. */
    public void release() {
        for (ActionRunnable.Entry entry : fields) {
            entry.setText("");
        }
    }
}
