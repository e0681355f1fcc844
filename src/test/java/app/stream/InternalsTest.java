/*
 * Checks camera frame conversion and a UDP data source under Robolectric. Two helpers build fake
 * frames: plane wraps a fixed byte array with chosen strides in an ImagePlane, and frame gives an
 * ImageProxy with a fixed format, size and planes, so ImageUtil can be fed exact byte layouts. The
 * UDP test binds the source to a free loopback port and sends one datagram from a separate socket.
 * It then checks how the bytes come back and what state the source keeps before and after close.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.callbacks.ImagePlane;
import app.callbacks.ImageProxy;
import app.media.ImageUtil;

/** Camera and player internals (JOBS 35): frame conversion and the UDP data source. */
@RunWith(RobolectricTestRunner.class)
public class InternalsTest {

    private static ImageProxy.Plane plane(byte[] bytes, int rowStride, int pixelStride) {
        return new ImagePlane(new Image.Plane() {
            // Created once per plane, so every getBuffer call returns the same buffer, and a
            // position moved by one reader is seen by the next.
            final ByteBuffer buffer = ByteBuffer.wrap(bytes);

            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        });
    }

    private static ImageProxy frame(int format, int width, int height, ImageProxy.Plane... planes) {
        return new ImageProxy() {
            public int getFormat() {
                return format;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public Plane[] getPlanes() {
                return planes;
            }
        };
    }

    @Test
    public void yuvFrameBecomesNv21WithoutRowPaddingAndJpegOnlyTakesJpeg() {
        // 4x2 frame: Y rows padded to a stride of 6, chroma interleaved (pixel stride 2) with a
        // last row shorter than its stride, as the camera hands them over.
        ImageProxy yuv = frame(ImageFormat.YUV_420_888, 4, 2,
                plane(new byte[]{1, 2, 3, 4, 0, 0, 5, 6, 7, 8}, 6, 1),
                plane(new byte[]{10, 99, 11}, 4, 2),
                plane(new byte[]{20, 99, 21}, 4, 2));
        // Trace: the Y rows take 4 bytes of each 6-byte stride, giving 1,2,3,4 and 5,6,7,8 with
        // the two padding zeros dropped; chroma takes every second byte, 10 and 11 from U and 20
        // and 21 from V; NV21 then places V before U in each pair, giving 20,10,21,11. Three bytes
        // suffice for a chroma row of 2 samples at pixel stride 2, since (2-1)*2+1 = 3.
        byte[] nv21 = ImageUtil.yuv420ToNv21(yuv);
        // 12 bytes is the 4x2 luma plus 4 chroma bytes, width*height*3/2.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 20, 10, 21, 11}, Arrays.copyOf(nv21, 12));

        // jpegBytes accepts only JPEG frames, so the YUV frame must be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ImageUtil.jpegBytes(yuv));
        ByteBuffer jpeg = ByteBuffer.wrap(new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        // plane wraps jpeg.array() in a fresh buffer, so the plane sees position 0 whatever
        // position is set here, and all three bytes are expected back.
        jpeg.position(2);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 7},
                ImageUtil.jpegBytes(frame(ImageFormat.JPEG, 1, 1, plane(jpeg.array(), 3, 1))));
    }

    @Test
    public void udpSourceReadsOneDatagramAcrossReads() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free loopback port; the socket is closed at
        // once so that the source can bind that port itself.
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        UdpDataSource source = new UdpDataSource();
        Uri uri = Uri.parse("udp://127.0.0.1:" + port);
        assertEquals(-1L, source.d(new j_2(uri)));
        assertEquals(uri, source.j());
        try (DatagramSocket sender = new DatagramSocket()) {
            // Ten bytes go out as a single datagram, sent only after the source holds the port.
            byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            sender.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
        }
        byte[] buffer = new byte[16];
        // The asserted counts 0, 4 and 6 add up to the 10 bytes sent, and the third call writes at
        // offset 4, so the buffer ends up holding the datagram in order.
        assertEquals(0, source.a(buffer, 0, 0));
        assertEquals(4, source.a(buffer, 0, 4));
        assertEquals(6, source.a(buffer, 4, 10));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, Arrays.copyOf(buffer, 10));
        // bytesTransferred totals 10 across both non-empty calls, and transferring is still true
        // while the source is open.
        assertEquals(10, source.bytesTransferred);
        assertTrue(source.transferring);
        // The port is taken: a second source fails to open.
        assertThrows(UdpDataSource.UdpDataSourceException.class, () -> new UdpDataSource().d(new j_2(uri)));

        // After close, transferring must be false and the accessor checked earlier must give null.
        source.close();
        assertNull(source.j());
        assertFalse(source.transferring);
    }
}
