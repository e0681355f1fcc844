/*
 * Collects permissions through addPermission and addPermissions. request() then asks the system
 * only for those not yet granted: ordinary ones through one permission request, then all-files
 * access through its settings page. Each ask registers a one-off launcher with the activity's
 * result registry under a fresh key and unregisters it in its callback. When the asking is over,
 * deliver() checks every collected permission again and reports to the listener.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. All-files access (MANAGE_EXTERNAL_STORAGE) is granted on the
 * system's settings page from Android 11 on, so it is asked for there.
 */
public class PermissionHelper {

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    public PermissionHelper(ComponentActivity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String permission) {
        // From Android 11, all-files access is checked with isExternalStorageManager; below that
        // it is checked as an ordinary permission.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings page where the given permissions can be granted by hand. */
    public static void openSettings(Context context, List<String> permissions) {
        boolean allFiles = permissions != null && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        Intent intent = new Intent(allFiles ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // A context that is not an activity has no task to start into, so the settings page needs
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PermissionHelper addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionHelper addPermissions(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> runtime = new ArrayList<>();
        boolean allFiles = false;
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                continue;
            }
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                allFiles = true;
            } else {
                runtime.add(permission);
            }
        }
        boolean askAllFiles = allFiles;
        if (!runtime.isEmpty()) {
            // Registering directly with the registry, not through registerForActivityResult, lets
            // this run after the activity is created. The nanoTime suffix keeps keys from clashing
            // between requests.
            String key = "permission_" + System.nanoTime();
            // The one-slot array lets the callback reach its own launcher, which is assigned only
            // after register returns.
            ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        holder[0].unregister();
                        // All-files access is asked only after the ordinary request comes back, so
                        // the two system screens come one after the other.
                        if (askAllFiles) {
                            askAllFiles(listener);
                        } else {
                            deliver(listener);
                        }
                    });
            holder[0] = launcher;
            launcher.launch(runtime.toArray(new String[0]));
        } else if (askAllFiles) {
            askAllFiles(listener);
        } else {
            deliver(listener);
        }
    }

    private void askAllFiles(PermissionListener listener) {
        String key = "all_files_" + System.nanoTime();
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    deliver(listener);
                });
        holder[0] = launcher;
        launcher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    private void deliver(PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        // For example, CAMERA granted and RECORD_AUDIO refused gives onGranted([CAMERA], false)
        // and then onDenied([RECORD_AUDIO], never).
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // never turns true when Android reports that no rationale is needed for a refused
                // ordinary permission, as it does after the user chose not to be asked again.
                // All-files access is left out of this check.
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        // Both callbacks can fire for one request; with no collected permissions, neither does.
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, never);
        }
    }
}
