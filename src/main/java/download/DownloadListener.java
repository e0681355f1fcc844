package download;

import core.error.CoreRuntimeException;

/**
 * Told by the DownloadManager how one DownloadTask goes: start, progress (bytes done of size),
 * completion or failure; resume, cancel and pause of a task.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long progress, long size);

    void onComplete();

    void onError(CoreRuntimeException e);

    void onResume();

    void onCancel();

    void onPause();
}
