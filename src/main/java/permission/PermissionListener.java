package permission;

import java.util.List;

/** Answer of a PermissionHelper request. */
public interface PermissionListener {
    /** granted: the permissions held now; all: every one asked for is held. */
    void onGranted(List<String> granted, boolean all);

    /** denied: the permissions refused; never: one of them may not be asked for again. */
    void onDenied(List<String> denied, boolean never);
}
