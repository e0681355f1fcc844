/*
 * Moves a preview stream state holder to IDLE, publishes that state, then passes the holder to the
 * controller. The controller step runs on every call, whether or not the state changed.
 */
package ui;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.callbacks.Logger2;

public final class PreviewStreamStateUpdater implements androidx.camera.view.c_2.a_2 {
    public final PreviewView$a owner;
    public final androidx.camera.view.a_2 stateHolder;
    public final p.j_2 controller;

    public PreviewStreamStateUpdater(PreviewView$a owner, androidx.camera.view.a_2 stateHolder, p.j_2 controller) {
        this.owner = owner;
        this.stateHolder = stateHolder;
        this.controller = controller;
    }

    public final void a() {
        PreviewView$a owner = this.owner;
        androidx.camera.view.a_2 stateHolder = this.stateHolder;
        p.j_2 controller = this.controller;
        updateState:
        {
            // The compare-and-set succeeds only for the caller that swaps this holder for null, so
            // a repeat call skips the reset unless the reference is set back to this holder.
            if (owner.this$0.h.compareAndSet(stateHolder, null)) {
                PreviewView.e_2 idle = PreviewView.e_2.IDLE;
                synchronized (stateHolder) {
                    // Nothing to report when the state is already IDLE
                    if (stateHolder.c.equals(idle)) {
                        break updateState;
                    }
                    stateHolder.c = idle;
                }
                Logger2.debug("StreamStateObserver", "Update Preview stream state to " + idle);
                // postValue hands the value to observers on the main thread even when this runs
                // elsewhere, and it is called outside the lock.
                MutableLiveData<PreviewView.e_2> liveData = stateHolder.b;
                liveData.postValue(idle);
            }
        }
        Objects.requireNonNull(stateHolder);
        controller.g().a(stateHolder);
    }
}
