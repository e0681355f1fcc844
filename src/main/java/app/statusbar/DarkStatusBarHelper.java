/*
 * Switches the status bar icons between dark and light, choosing a method by a ROM type that is
 * detected once and cached in RomChecker.cachedRomType. Type 1 sets a vendor window extra flag
 * through reflection, and type 2 edits a vendor field of the window layout params through
 * reflection. Type 3 uses the platform SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Both reflective paths fall
 * back to the platform method when reflection throws or the reported major version is 7 or more.
 * setLayoutFullscreen and applyFallbackDarkIcons both replace the decor view's whole system UI
 * flag value.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.codec.CodeUtils;

import java.lang.reflect.Field;

public class DarkStatusBarHelper {
    public static void applyDarkIconMode(
        Activity activity,
        boolean forceLayoutFullscreen,
        boolean forceTransparentNavigation,
        boolean restoreLayoutFlags,
        boolean useDarkForeground
    ) {
        // Detection runs only while the cache is null; after that every call reuses the stored
        // type.
        Integer cachedRom = RomChecker.cachedRomType;
        if (cachedRom == null) {
            String fullVersion = RomChecker.romVersionText();
            boolean checked = false;
            // Type 1 applies when the version text parses to a major version of at least 4; a
            // parse failure is printed and counts as no match.
            if (!TextUtils.isEmpty(fullVersion)) {
                try {
                    checked = CodeUtils.parseMajorVersion(fullVersion) >= 4;
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
            if (checked) {
                cachedRom = 1;
            } else {
                // Otherwise type 2 if the numeric ROM version is at least 4, else type 3.
                checked = RomChecker.romVersion() >= 4;
                cachedRom = checked ? 2 : 3;
            }
            RomChecker.cachedRomType = cachedRom;
        }
        // 1: MIUI extra window flags, 2: Meizu window flags, 3: plain system UI flags
        switch (cachedRom) {
            case 1:
                String miuiVersion = RomChecker.romVersionText();
                int majorVersion = 0;
                if (!TextUtils.isEmpty(miuiVersion)) {
                    try {
                        majorVersion = CodeUtils.parseMajorVersion(miuiVersion);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The version is parsed again here; a failed parse leaves 0 and so takes the
                // reflective path.
                if (majorVersion >= 7) {
                    applyFallbackDarkIcons(activity, forceLayoutFullscreen, forceTransparentNavigation, restoreLayoutFlags, useDarkForeground);
                } else {
                    setLayoutFullscreen(activity, forceLayoutFullscreen, forceTransparentNavigation);
                    Class<? extends Window> windowClass = activity.getWindow().getClass();
                    try {
                        // Reads the dark-mode constant from the vendor LayoutParams class and
                        // calls setExtraFlags with the flag or 0 as the first argument and the
                        // flag as the second; any reflection failure, such as a missing class,
                        // falls back to the platform flags.
                        Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                        windowClass.getMethod("setExtraFlags", int.class, int.class)
                            .invoke(activity.getWindow(), useDarkForeground ? darkModeFlag : 0, darkModeFlag);
                    } catch (Exception ignored) {
                        applyFallbackDarkIcons(activity, forceLayoutFullscreen, forceTransparentNavigation, restoreLayoutFlags, useDarkForeground);
                    }
                }
                break;
            case 2:
                setLayoutFullscreen(activity, forceLayoutFullscreen, forceTransparentNavigation);
                try {
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    // The dark icon bit is ORed into or masked out of the current meizuFlags,
                    // leaving the other bits as they were, and then the params are written back to
                    // the window.
                    Field darkIconField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field flagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkIconField.setAccessible(true);
                    flagsField.setAccessible(true);
                    int darkIconFlag = darkIconField.getInt(null);
                    int currentFlags = flagsField.getInt(layoutParams);
                    flagsField.setInt(layoutParams, useDarkForeground ? currentFlags | darkIconFlag : currentFlags & ~darkIconFlag);
                    activity.getWindow().setAttributes(layoutParams);
                    int meizuVersion = RomChecker.romVersion();
                    // From version 7 the platform flags are applied as well, after the vendor
                    // field has been set.
                    if (meizuVersion >= 7) {
                        applyFallbackDarkIcons(activity, forceLayoutFullscreen, forceTransparentNavigation, restoreLayoutFlags, useDarkForeground);
                    }
                } catch (Exception ignored) {
                    applyFallbackDarkIcons(activity, forceLayoutFullscreen, forceTransparentNavigation, restoreLayoutFlags, useDarkForeground);
                }
                break;
            case 3:
                applyFallbackDarkIcons(activity, forceLayoutFullscreen, forceTransparentNavigation, restoreLayoutFlags, useDarkForeground);
                break;
            default:
                break;
        }
    }

    /**
     * With both flags true only LAYOUT_STABLE is set, and with forceLayoutFullscreen false
     * LAYOUT_STABLE plus LAYOUT_FULLSCREEN is set. With forceLayoutFullscreen true and
     * forceTransparentNavigation false the flags stay as they are.
     */
    public static void setLayoutFullscreen(Activity activity, boolean forceLayoutFullscreen, boolean forceTransparentNavigation) {
        if (forceLayoutFullscreen && forceTransparentNavigation) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!forceLayoutFullscreen) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    @TargetApi(11)
    public static void applyFallbackDarkIcons(
        Activity activity,
        boolean forceLayoutFullscreen,
        boolean forceTransparentNavigation,
        boolean restoreLayoutFlags,
        boolean useDarkForeground
    ) {
        try {
            // With restoreLayoutFlags the layout flags are rebuilt along with the light flag;
            // without it only the light flag or 0 is written, which clears any layout flags set
            // earlier.
            if (restoreLayoutFlags) {
                Window window = activity.getWindow();
                int sdkInt = Build.VERSION.SDK_INT;
                if (forceLayoutFullscreen && forceTransparentNavigation) {
                    // LIGHT_STATUS_BAR is added only on API 23 (M) and above, and only when
                    // useDarkForeground is set; otherwise the same layout flags are set without
                    // it.
                    if (useDarkForeground && sdkInt >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else if (forceLayoutFullscreen || forceTransparentNavigation) {
                    // Exactly one force flag is set here; if it is forceLayoutFullscreen the
                    // method returns unchanged, so only forceTransparentNavigation on its own
                    // reaches the lines below.
                    if (forceLayoutFullscreen || !forceTransparentNavigation) {
                        return;
                    }
                    if (useDarkForeground && sdkInt >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    } else {
                        window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                } else if (useDarkForeground && sdkInt >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
                } else {
                    window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                int flags = useDarkForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : 0;
                decorView.setSystemUiVisibility(flags);
            }
        } catch (Exception ignored) {
        }
    }
}
