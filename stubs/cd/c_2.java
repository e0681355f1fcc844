// Stand-in for the QQ open SDK's channel reader (short name cd.c_2): the channel block is the
// comment of the APK's zip end record, holding java properties.
package cd;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

public final class c_2 {
    /** The zip comment of the file, or null when it has none. */
    public static byte[] a(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The end record is 22 bytes plus a comment of at most 65535 bytes.
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 65535); pos--) {
            file.seek(pos);
            if (file.readInt() == 0x504b0506) {
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
                if (commentLength == 0) {
                    return null;
                }
                byte[] comment = new byte[commentLength];
                file.readFully(comment);
                return comment;
            }
        }
        return null;
    }

    public static final class b_2 {
        public final Properties a = new Properties();

        public b_2(Object unused) {
        }

        public void a(byte[] data) throws IOException {
            a.load(new ByteArrayInputStream(data));
        }
    }
}
