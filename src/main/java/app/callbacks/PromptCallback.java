package app.callbacks;

import com.tencent.mmkv.MMKV;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/** The day pager's menu guide was seen (tapped, dismissed or backed out of): it stops asking for attention. */
public final class PromptCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public static final PromptCallback INSTANCE = new PromptCallback();

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED
                || state == MaterialTapTargetPrompt.STATE_BACK_BUTTON_PRESSED) {
            MMKV.defaultMMKV().encode("showListTips", false);
        }
    }
}
