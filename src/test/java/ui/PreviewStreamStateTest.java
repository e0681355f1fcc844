/*
 * Drives the PreviewView in androidx.camera.view with p.j_2 as the camera: a surface request, a
 * layout pass, the camera opening, then the surface release run through TaskRunnable. The
 * assertions follow the stream-state LiveData from IDLE to STREAMING and back. They also check
 * that the release clears both the view's observer reference h and the implementation's listener,
 * so a later open no longer moves the state.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Size;
import android.view.View;

import androidx.camera.view.PreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.TaskRunnable;
import p.j_2;

/** The preview as CameraX drives it: layout redraws, the camera's state, the surface's release. */
@RunWith(RobolectricTestRunner.class)
public class PreviewStreamStateTest {

    @Test
    public void previewFillsTheViewStreamsWhileOpenAndGoesIdleWhenItsSurfaceIsReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewView preview = new PreviewView(activity);
        activity.setContentView(preview);
        j_2 camera = new j_2();
        // The request redraws while the view is still unmeasured, so there is no viewport until
        // layout.
        preview.getSurfaceProvider().onSurfaceRequested(camera, new Size(100, 100));
        assertNull(preview.getViewPort());

        preview.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 200, 100);
        // The 100x100 buffer is stretched to the 200x100 view. Y is scaled by 2 to restore the
        // square and fill the width from the centre, while X keeps 1.
        assertEquals(1f, preview.textureView.getScaleX(), 0.001f);
        assertEquals(2f, preview.textureView.getScaleY(), 0.001f);
        assertNotNull(preview.getViewPort());

        camera.g().setOpen(true);
        // Idling the main looper delivers the state change posted to the LiveData before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreviewView.e_2.STREAMING, preview.getPreviewStreamState().getValue());

        // The texture implementation's surface is released: its listener resets the stream state once.
        new TaskRunnable(preview.implementation, null, 9).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreviewView.e_2.IDLE, preview.getPreviewStreamState().getValue());
        assertNull(preview.h.get());
        assertNull(preview.implementation.l);

        // Opening the camera again after the release leaves the state IDLE, because the observer
        // is no longer registered.
        camera.g().setOpen(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreviewView.e_2.IDLE, preview.getPreviewStreamState().getValue());
    }
}
