/*
 * Stand-in for the UnionPay plug-in's host activity (the UnionPay SDK is not served by Maven
 * Central and billing is not rebuilt): it keeps the components the pay pages look up by key and
 * the stack of pay pages, showing the top one.
 */
package host;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.pay.ui2.BasePayView;

public class PayHostActivity extends Activity {
    public final HashMap<String, Object> components = new HashMap<>();
    public final ArrayList<BasePayView> pageStack = new ArrayList<>();

    public Object getComponent(String key) {
        return components.get(key);
    }

    public void putComponent(String key, Object component) {
        components.put(key, component);
    }

    public void pushPage(BasePayView page) {
        if (!pageStack.isEmpty()) {
            pageStack.get(pageStack.size() - 1).reportExit();
        }
        pageStack.add(page);
        setContentView(page);
        page.reportEnter();
    }

    @Override
    public void onBackPressed() {
        if (pageStack.size() > 1) {
            pageStack.get(pageStack.size() - 1).handleBack();
        } else {
            finish();
        }
    }
}
