/* Stand-in for CameraX's PreviewView (CameraX is not served by Maven Central, and the camera is the device's): a FrameLayout that shows the camera's output in a TextureView, fills itself with it from the centre, and reports the preview stream state as LiveData; only the members the app's preview classes (ui.Preview*) use. */
package androidx.camera.view;

import android.content.Context;
import android.util.Rational;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

import ui.PreviewImplementation;
import ui.PreviewLayoutListener;

public class PreviewView extends FrameLayout {
    /** Colour shown where no preview is drawn. */
    public static final int l = android.R.color.black;

    /** Whether the preview is streaming. */
    public enum e_2 {
        IDLE, STREAMING
    }

    /** The observer of the camera that a surface request made, until its surface is released. */
    public final AtomicReference<a_2> h = new AtomicReference<>();
    public final MutableLiveData<e_2> streamState = new MutableLiveData<>(e_2.IDLE);
    public final b_2 transform = new b_2();
    public final PreviewImplementation meteringPointFactory = new PreviewImplementation(transform);
    /** The texture implementation: holds the listener told when its surface is released. */
    public final androidx.camera.view.e_2 implementation = new androidx.camera.view.e_2();
    public final TextureView textureView;
    private final PreviewView$a surfaceProvider = new PreviewView$a(this);

    public PreviewView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, l));
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addOnLayoutChangeListener(new PreviewLayoutListener(this));
    }

    /** Redraws the preview for the view's current size. */
    public void a() {
        transform.transformView(textureView, getWidth(), getHeight());
    }

    /** The aspect ratio the camera's output is cropped to, or null before the view has a size. */
    public Rational getViewPort() {
        return getWidth() == 0 || getHeight() == 0 ? null : new Rational(getWidth(), getHeight());
    }

    public LiveData<e_2> getPreviewStreamState() {
        return streamState;
    }

    public PreviewView$a getSurfaceProvider() {
        return surfaceProvider;
    }
}
