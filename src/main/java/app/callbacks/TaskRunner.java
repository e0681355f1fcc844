/*
 * A Runnable that carries four untyped arguments and picks a job by kind. Kind 0 takes a picture,
 * kind 1 releases a texture surface and clears the view's matching references, and kind 2
 * dispatches a load event. Any other kind downloads one WebDAV file into the sync directory and
 * reports through a StatusCallback. Each branch casts the four arguments positionally, so the
 * caller must supply them in that branch's order and types.
 */
package app.callbacks;

import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import concurrent.ObservableFuture;
import state.AppState;
import source.EventDispatcher;
import source.LoadData;
import source.LoadInfo;
import search.StatusCallback;
import webdav.upload.WebdavClient;

// 统一任务：用 (kind,first,second,third,fourth) 路由，覆盖 4 种 Runnable
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first, second, third, fourth;

    /**
     * The kind comes last, after the four arguments.
     */
    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PhotoCapture imageCapture = (PhotoCapture) first;
                // Expects first, second, third and fourth to be the capture, the save options, the
                // executor and the save callback, in that order.
                imageCapture.takePicture((PhotoCapture.SaveOptions) second, (Executor) third, (PhotoCapture.SaveCallback) fourth);
                break;
            case 1:
                androidx.camera.view.e_2 impl = (androidx.camera.view.e_2) first;
                Surface surface = (Surface) second;
                ObservableFuture future = (ObservableFuture) third;
                TaskHolder holder = (TaskHolder) fourth;
                Logger2.debug("TextureViewImpl", "Safe to release surface.");
                // The pending listener is notified once and then cleared, so it cannot fire again
                // for a later surface.
                androidx.camera.view.c_2.a_2 surfaceListener = impl.l;
                if (surfaceListener != null) {
                    surfaceListener.a();
                    impl.l = null;
                }
                surface.release();
                // The view's fields are cleared only if they still hold this future and holder, so
                // a newer pair set in the meantime survives.
                if (impl.g == future) {
                    impl.g = null;
                }
                if (impl.h == holder) {
                    impl.h = null;
                }
                break;
            case 2:
                EventDispatcher.ListenerEntry entry = (EventDispatcher.ListenerEntry) this.first;
                EventDispatcher dispatcher = (EventDispatcher) this.second;
                LoadInfo info = (LoadInfo) this.third;
                LoadData data = (LoadData) this.fourth;
                // The entry supplies the handler and listener, and the dispatcher delivers the
                // info and data to them.
                dispatcher.dispatch(entry.handler, entry.listener, info, data);
                break;
            default:
                WebdavClient load = (WebdavClient) this.first;
                String rfolder = (String) this.second;
                String lfolder = (String) this.third;
                StatusCallback listener = (StatusCallback) this.fourth;
                // Credentials are set on the client before every download.
                load.client.setCredentials(load.settings.getUsername(), load.settings.getPassword());
                // The remote path is baseUrl + rfolder + "/" + lfolder, so base "B", folder "r"
                // and file "f" fetch "Br/f", saved as syncDir/f.
                try (InputStream is = load.client.get(load.settings.getBaseUrl() + rfolder + "/" + lfolder)) {
                    if (!new File(AppState.syncDir).exists()) {
                        new File(AppState.syncDir).mkdirs();
                    }
                    File loadName = new File(AppState.syncDir + "/" + lfolder);
                    // Any earlier copy is removed before writing.
                    if (loadName.exists()) {
                        loadName.delete();
                    }
                    // Copies in 1024-byte chunks and flushes after each write.
                    byte[] bytes = new byte[1024];
                    int index;
                    try (FileOutputStream fos = new FileOutputStream(loadName.getAbsolutePath())) {
                        while ((index = is.read(bytes)) != -1) {
                            fos.write(bytes, 0, index);
                            fos.flush();
                        }
                        fos.close();
                    }
                    is.close();
                    // Success is reported with the absolute local path only after the whole copy
                    // finishes.
                    listener.onSuccess(loadName.getAbsolutePath());

                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onWarning("出错了，" + e);
                }
                break;
        }
    }
}
