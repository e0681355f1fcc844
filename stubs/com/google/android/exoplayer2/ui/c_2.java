/* Stand-in for an internal class of the emoji/player/futures code bundled into the app (emoji2 font loading, ExoPlayer, Guava futures; not public or not served): only the members the app's dispatchers in app.callbacks call. */
package com.google.android.exoplayer2.ui;

/** The player control view: l() hides it after its timeout. */
public class c_2 {
    public static int i0;
    public boolean shown = true;

    public void l() {
        shown = false;
    }
}
