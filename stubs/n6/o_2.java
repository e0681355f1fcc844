/*
 * Stand-in for ExoPlayer's ParsableByteArray (not served by Maven Central), under the short name
 * app.ui2.UiHelper uses: a byte array (a) read from a position (b) up to a limit.
 */
package n6;

public class o_2 {
    public byte[] a;
    public int b;
    private final int limit;

    public o_2(byte[] data) {
        this.a = data;
        this.limit = data.length;
    }

    /** Sets the position. */
    public void C(int position) {
        this.b = position;
    }

    /** Bytes left to read. */
    public int a() {
        return limit - b;
    }

    /** Reads a big-endian int. */
    public int f() {
        return (r() << 24) | (r() << 16) | (r() << 8) | r();
    }

    /** Reads an unsigned byte. */
    public int r() {
        return a[b++] & 0xFF;
    }
}
