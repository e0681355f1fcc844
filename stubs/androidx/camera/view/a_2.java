/* Stand-in for CameraX's preview stream-state observer (CameraX is not served by Maven Central, and the camera is the device's): the preview streams while the camera is open, and the state is posted to the PreviewView's LiveData; fields under the names the app's ui.PreviewStreamStateUpdater reads. */
package androidx.camera.view;

import androidx.lifecycle.MutableLiveData;

import app.callbacks.Logger2;
import p.j_2;

public class a_2 implements j_2.Observer {
    /** Where the state is reported. */
    public final MutableLiveData<PreviewView.e_2> b;
    /** The state last reported. */
    public PreviewView.e_2 c = PreviewView.e_2.IDLE;

    public a_2(MutableLiveData<PreviewView.e_2> liveData) {
        this.b = liveData;
    }

    @Override
    public void onNewData(boolean open) {
        update(open ? PreviewView.e_2.STREAMING : PreviewView.e_2.IDLE);
    }

    private void update(PreviewView.e_2 state) {
        synchronized (this) {
            if (c.equals(state)) {
                return;
            }
            c = state;
        }
        Logger2.debug("StreamStateObserver", "Update Preview stream state to " + state);
        b.postValue(state);
    }
}
