package synctools;

/** Kept by the sync screen; it holds no state of its own yet. */
public class SyncHelper {
}
