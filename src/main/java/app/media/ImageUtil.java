/*
 * Converts camera frames held by an ImageProxy into byte arrays. jpegBytes copies the single
 * buffer of a JPEG frame. yuv420ToNv21 packs the three planes of a 4:2:0 frame into one NV21
 * array: first it copies the Y rows, then it interleaves V and U samples. Both methods rewind the
 * plane buffers before reading, so a buffer that was read before is read again from its start.
 */
package app.media;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

import app.callbacks.ImagePlane;
import app.callbacks.ImageProxy;

public final class ImageUtil {
   public static byte[] jpegBytes(ImageProxy image) {
      // Only JPEG frames are accepted; any other format fails at once, with its format code in the
      // message.
      if (image.getFormat() != ImageFormat.JPEG) {
         throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
      } else {
         ByteBuffer buffer = ((ImagePlane)image.getPlanes()[0]).getBuffer();
         // The array is sized by the buffer's capacity, and rewind moves the position back to zero
         // so the copy starts at the first byte.
         byte[] bytes = new byte[buffer.capacity()];
         buffer.rewind();
         buffer.get(bytes);
         return bytes;
      }
   }

   public static byte[] yuv420ToNv21(ImageProxy image) {
      ImageProxy.Plane yPlane = image.getPlanes()[0];
      ImageProxy.Plane uPlane = image.getPlanes()[1];
      ImageProxy.Plane vPlane = image.getPlanes()[2];
      ByteBuffer yBuffer = ((ImagePlane)yPlane).getBuffer();
      ByteBuffer uBuffer = ((ImagePlane)uPlane).getBuffer();
      ByteBuffer vBuffer = ((ImagePlane)vPlane).getBuffer();
      yBuffer.rewind();
      uBuffer.rewind();
      vBuffer.rewind();
      int ySize = yBuffer.remaining();
      // The size is the Y bytes plus half of width times height for chroma; for a 640x480 frame
      // with a 307200-byte Y buffer that gives 307200 + 153600 = 460800.
      byte[] nv21 = new byte[image.getHeight() * image.getWidth() / 2 + ySize];

      int offset = 0;
      for(int row = 0; row < image.getHeight(); ++row) {
         yBuffer.get(nv21, offset, image.getWidth());
         offset += image.getWidth();
         // Only width bytes are copied per row, then the position jumps one row stride from this
         // row's start, skipping padding; clamping to ySize keeps the last row from pointing past
         // the buffer's end.
         int rowStart = yBuffer.position() - image.getWidth();
         yBuffer.position(Math.min(ySize, ((ImagePlane)yPlane).getRowStride() + rowStart));
      }

      int chromaHeight = image.getHeight() / 2;
      int chromaWidth = image.getWidth() / 2;
      int vRowStride = ((ImagePlane)vPlane).getRowStride();
      int uRowStride = ((ImagePlane)uPlane).getRowStride();
      int vPixelStride = ((ImagePlane)vPlane).getPixelStride();
      int uPixelStride = ((ImagePlane)uPlane).getPixelStride();
      // Each row buffer holds one full stride, and each read takes at most what remains, so a
      // short last row does not underflow.
      byte[] vRow = new byte[vRowStride];
      byte[] uRow = new byte[uRowStride];

      // after the Y plane, NV21 stores V and U samples interleaved
      for(int row = 0; row < chromaHeight; ++row) {
         vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
         uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
         int vIndex = 0;
         int uIndex = 0;

         for(int col = 0; col < chromaWidth; ++col) {
            nv21[offset++] = vRow[vIndex];
            nv21[offset++] = uRow[uIndex];
            // The pixel stride skips the unused bytes between samples; with a stride of 2, indices
            // 0, 2, 4 and so on are read.
            vIndex += vPixelStride;
            uIndex += uPixelStride;
         }
      }

      return nv21;
   }

   public static final class ImageFormatException extends Exception {
      public int code;

      public ImageFormatException(String string, int n) {
         super(string);
         this.code = n;
      }
   }
}
