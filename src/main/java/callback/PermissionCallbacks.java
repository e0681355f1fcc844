package callback;

import java.util.List;

import permission.PermissionListener;

/** Listener for permission requests whose screen acts on the next tap, not on the answer. */
public class PermissionCallbacks {
    public static final PermissionListener DEFAULT_LISTENER = new PermissionListener() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
        }
    };
}
