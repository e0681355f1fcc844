/*
 * Encodes booleans, numbers, strings, array headers and Packable objects into the MessagePack
 * binary format on an OutputStream. Each write method picks the smallest encoding that holds the
 * value. It stages the type code and the big-endian payload bytes in one shared scratch buffer,
 * then writes them in a single call, and returns this so calls can be chained. The static sizeOf
 * methods follow the same branch thresholds as writeLong and writeString, so callers can know byte
 * counts before writing. Because every write reuses the same buffer, interleaved calls from
 * several threads would corrupt each other's bytes.
 */
package app.report;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds per-instance state (the stream and the scratch buffer), so each output stream needs its
 * own packer.
 */
public final class MessagePacker {

    private static final byte CODE_NIL = -64; // 0xC0
    private static final byte CODE_FALSE = -62; // 0xC2
    private static final byte CODE_TRUE = -61; // 0xC3

    private static final byte CODE_INT8 = -48; // 0xD0
    private static final byte CODE_INT16 = -47; // 0xD1
    private static final byte CODE_INT32 = -46; // 0xD2
    private static final byte CODE_INT64 = -45; // 0xD3

    private static final byte CODE_UINT8 = -52; // 0xCC
    private static final byte CODE_UINT16 = -51; // 0xCD
    private static final byte CODE_UINT32 = -50; // 0xCE
    private static final byte CODE_UINT64 = -49; // 0xCF

    private static final byte CODE_FLOAT = -54; // 0xCA
    private static final byte CODE_DOUBLE = -53; // 0xCB

    /**
     * Fixed-size codes carry the length in their low bits: fixstr leaves 5 bits for lengths 0 to
     * 31, and fixarray leaves 4 bits for lengths 0 to 15.
     */
    private static final byte CODE_FIXSTR_MASK = -96; // 0xA0
    private static final byte CODE_FIXARRAY_MASK = -112; // 0x90
    private static final byte CODE_STR16 = -38; // 0xDA
    private static final byte CODE_STR32 = -37; // 0xDB
    private static final byte CODE_ARRAY16 = -36; // 0xDC
    private static final byte CODE_ARRAY32 = -35; // 0xDD

    /**
     * Every encoded byte goes here; the packer never flushes or closes it.
     */
    public OutputStream stream;
    /**
     * Nine bytes fit the longest encoding: one type code plus eight payload bytes for int64,
     * uint64 or double.
     */
    public byte[] scratchBuffer = new byte[9];

    public MessagePacker(OutputStream stream) {
        super();
        this.stream = stream;

    }

    /** Calculates the number of bytes the encoded long consumes **/
    public static int sizeOfLong(long value) {
        // The thresholds match writeLong branch for branch. For example, -5 and 100 each take 1
        // byte as fixints. -100 takes 2 (int8), 200 takes 2 (uint8), 300 takes 3 (uint16) and
        // -40000 takes 5 (int32).
        if (value < -(1 << 5)) {
            if (value < -(1 << 15)) {
                if (value < -(1l << 31)) {
                    return 9;
                } else {
                    return 5;
                }
            } else if (value < -(1 << 7)) {
                return 3;
            } else {
                return 2;
            }
        } else if (value < 1 << 7) {
            return 1;
        } else if (value < 1 << 16) {
            if (value < 1 << 8) {
                return 2;
            } else {
                return 3;
            }
        } else if (value < 1l << 32) {
            return 5;
        } else {
            return 9;
        }
    }

    /** Calculates the size of the string and headers plus data **/
    public static int sizeOfString(String s) {
        try {
            // The header counts UTF-8 bytes, not chars. A null string is sized as the empty string
            // writeString emits. Any other failure yields 0.
            if (s == null) {
                return sizeOfStringHeader(0);
            }
            byte[] bytes = s.getBytes("UTF-8");
            // Sizes count encoded bytes, not chars. For example, a two-char string whose chars
            // each need two UTF-8 bytes gives a 4-byte body, a 1-byte fixstr header and a total of
            // 5.
            return sizeOfStringHeader(bytes.length) + bytes.length;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Based on the length we can find the amount of bytes the header consumes **/
    public static int sizeOfStringHeader(int len) {
        // Mirrors writeStringHeader: 1 byte below 32, 3 bytes (code plus 16-bit length) below
        // 65536, and 5 otherwise. For example, a length of 40 gives 3.
        if (len < (1 << 5)) {
            return 1;
        } else if (len < (1 << 16)) {
            return 3;
        } else {
            return 5;
        }
    }

    public final MessagePacker writeNil() throws IOException {
        stream.write(CODE_NIL);
        return this;
    }

    public final MessagePacker writeBoolean(boolean b) throws IOException {
        if (b) {
            stream.write(CODE_TRUE);
        } else {
            stream.write(CODE_FALSE);
        }
        return this;
    }

    /**
     * Uses the same ranges as writeLong, minus the 9-byte branches, because every int fits in 5
     * bytes.
     */
    public final MessagePacker writeInt(int v) throws IOException {
        if (v < -(1 << 5)) {
            if (v < -(1 << 15)) {
                scratchBuffer[0] = CODE_INT32;
                scratchBuffer[1] = (byte) (v >> 24);
                scratchBuffer[2] = (byte) (v >> 16);
                scratchBuffer[3] = (byte) (v >> 8);
                scratchBuffer[4] = (byte) (v >> 0);
                stream.write(scratchBuffer, 0, 5);
            } else if (v < -(1 << 7)) {
                scratchBuffer[0] = CODE_INT16;
                scratchBuffer[1] = (byte) (v >> 8);
                scratchBuffer[2] = (byte) (v >> 0);
                stream.write(scratchBuffer, 0, 3);
            } else {
                scratchBuffer[0] = CODE_INT8;
                scratchBuffer[1] = (byte) v;
                stream.write(scratchBuffer, 0, 2);
            }
        } else if (v < (1 << 7)) {
            // Values from -32 to 127 become one byte. The stream keeps only the low 8 bits, so -1
            // is written as 0xFF, which the format reads as a negative fixint.
            stream.write((byte) v);
        } else if (v < (1 << 8)) {
            scratchBuffer[0] = CODE_UINT8;
            scratchBuffer[1] = (byte) v;
            stream.write(scratchBuffer, 0, 2);
        } else if (v < (1 << 16)) {
            scratchBuffer[0] = CODE_UINT16;
            scratchBuffer[1] = (byte) (v >> 8);
            scratchBuffer[2] = (byte) (v >> 0);
            stream.write(scratchBuffer, 0, 3);
        } else {
            // Reached only for values from 65536 up to Integer.MAX_VALUE, so the unsigned 32-bit
            // code fits them.
            scratchBuffer[0] = CODE_UINT32;
            scratchBuffer[1] = (byte) (v >> 24);
            scratchBuffer[2] = (byte) (v >> 16);
            scratchBuffer[3] = (byte) (v >> 8);
            scratchBuffer[4] = (byte) (v >> 0);
            stream.write(scratchBuffer, 0, 5);
        }
        return this;
    }

    /**
     * Branch order must stay in step with sizeOfLong, or the predicted sizes stop matching the
     * bytes written.
     */
    public final MessagePacker writeLong(long v) throws IOException {
        if (v < -(1 << 5)) {
            if (v < -(1 << 15)) {
                if (v < -(1l << 31)) {
                    scratchBuffer[0] = CODE_INT64;
                    scratchBuffer[1] = (byte) (v >> 56);
                    scratchBuffer[2] = (byte) (v >> 48);
                    scratchBuffer[3] = (byte) (v >> 40);
                    scratchBuffer[4] = (byte) (v >> 32);
                    scratchBuffer[5] = (byte) (v >> 24);
                    scratchBuffer[6] = (byte) (v >> 16);
                    scratchBuffer[7] = (byte) (v >> 8);
                    scratchBuffer[8] = (byte) (v >> 0);
                    stream.write(scratchBuffer, 0, 9);
                } else {
                    scratchBuffer[0] = CODE_INT32;
                    scratchBuffer[1] = (byte) (v >> 24);
                    scratchBuffer[2] = (byte) (v >> 16);
                    scratchBuffer[3] = (byte) (v >> 8);
                    scratchBuffer[4] = (byte) (v >> 0);
                    stream.write(scratchBuffer, 0, 5);
                }
            } else if (v < -(1 << 7)) {
                scratchBuffer[0] = CODE_INT16;
                scratchBuffer[1] = (byte) (v >> 8);
                scratchBuffer[2] = (byte) (v >> 0);
                stream.write(scratchBuffer, 0, 3);
            } else {
                scratchBuffer[0] = CODE_INT8;
                scratchBuffer[1] = (byte) v;
                stream.write(scratchBuffer, 0, 2);
            }
        } else if (v < (1 << 7)) {
            stream.write((byte) v);
        } else if (v < (1 << 16)) {
            if (v < (1 << 8)) {
                scratchBuffer[0] = CODE_UINT8;
                scratchBuffer[1] = (byte) v;
                stream.write(scratchBuffer, 0, 2);
            } else {
                scratchBuffer[0] = CODE_UINT16;
                scratchBuffer[1] = (byte) ((v & 0xff00) >> 8);
                scratchBuffer[2] = (byte) ((v & 0x00ff) >> 0);
                stream.write(scratchBuffer, 0, 3);
            }
        } else if (v < (1l << 32)) {
            scratchBuffer[0] = CODE_UINT32;
            scratchBuffer[1] = (byte) ((v & 0xff000000) >> 24);
            scratchBuffer[2] = (byte) ((v & 0x00ff0000) >> 16);
            scratchBuffer[3] = (byte) ((v & 0x0000ff00) >> 8);
            scratchBuffer[4] = (byte) ((v & 0x000000ff) >> 0);
            stream.write(scratchBuffer, 0, 5);
        } else {
            // Only positive values of 2^32 or more reach here. Their bytes are the same as the
            // signed form, so the unsigned 64-bit code decodes back to the same value.
            scratchBuffer[0] = CODE_UINT64;
            scratchBuffer[1] = (byte) (v >> 56);
            scratchBuffer[2] = (byte) (v >> 48);
            scratchBuffer[3] = (byte) (v >> 40);
            scratchBuffer[4] = (byte) (v >> 32);
            scratchBuffer[5] = (byte) (v >> 24);
            scratchBuffer[6] = (byte) (v >> 16);
            scratchBuffer[7] = (byte) (v >> 8);
            scratchBuffer[8] = (byte) (v >> 0);
            stream.write(scratchBuffer, 0, 9);
        }
        return this;
    }

    public final MessagePacker writeFloat(float v) throws IOException {
        scratchBuffer[0] = CODE_FLOAT;
        // Raw bits keep NaN payloads unchanged, and the four bytes go out most significant first.
        int data = Float.floatToRawIntBits(v);

        scratchBuffer[1] = (byte) (data >> 24);
        scratchBuffer[2] = (byte) (data >> 16);
        scratchBuffer[3] = (byte) (data >> 8);
        scratchBuffer[4] = (byte) (data >> 0);
        stream.write(scratchBuffer, 0, 5);
        return this;
    }

    public final MessagePacker writeDouble(double v) throws IOException {
        scratchBuffer[0] = CODE_DOUBLE;
        // Like writeFloat, the raw bits keep NaN payloads, and all eight bytes are written
        // big-endian after the double code.
        long data = Double.doubleToRawLongBits(v);
        scratchBuffer[1] = (byte) (data >> 56);
        scratchBuffer[2] = (byte) (data >> 48);
        scratchBuffer[3] = (byte) (data >> 40);
        scratchBuffer[4] = (byte) (data >> 32);
        scratchBuffer[5] = (byte) (data >> 24);
        scratchBuffer[6] = (byte) (data >> 16);
        scratchBuffer[7] = (byte) (data >> 8);
        scratchBuffer[8] = (byte) (data >> 0);
        stream.write(scratchBuffer, 0, 9);
        return this;
    }

    /**
     * Writes only the element count; the caller must then write exactly that many values for the
     * array to decode.
     */
    public final MessagePacker writeArrayHeader(int length) throws IOException {
        if (length < 16) {
            // The OR yields an int whose low byte is written. For example, length 5 gives -112 | 5
            // = -107, written as 0x95.
            stream.write(CODE_FIXARRAY_MASK | (byte) length);
        } else if (length < (1 << 16)) {
            scratchBuffer[0] = CODE_ARRAY16;
            scratchBuffer[1] = (byte) (length >> 8);
            scratchBuffer[2] = (byte) (length >> 0);
            stream.write(scratchBuffer, 0, 3);
        } else {
            scratchBuffer[0] = CODE_ARRAY32;
            scratchBuffer[1] = (byte) (length >> 24);
            scratchBuffer[2] = (byte) (length >> 16);
            scratchBuffer[3] = (byte) (length >> 8);
            scratchBuffer[4] = (byte) (length >> 0);
            stream.write(scratchBuffer, 0, 5);
        }
        return this;
    }

    /**
     * The length is a count of UTF-8 bytes, and the body must follow immediately. For example,
     * length 3 is written as 0xA3.
     */
    public final MessagePacker writeStringHeader(int length) throws IOException {
        if (length < 32) {
            stream.write(CODE_FIXSTR_MASK | (byte) length);
        } else if (length < (1 << 16)) {
            scratchBuffer[0] = CODE_STR16;
            scratchBuffer[1] = (byte) (length >> 8);
            scratchBuffer[2] = (byte) (length >> 0);
            stream.write(scratchBuffer, 0, 3);
        } else {
            scratchBuffer[0] = CODE_STR32;
            scratchBuffer[1] = (byte) (length >> 24);
            scratchBuffer[2] = (byte) (length >> 16);
            scratchBuffer[3] = (byte) (length >> 8);
            scratchBuffer[4] = (byte) (length >> 0);
            stream.write(scratchBuffer, 0, 5);
        }
        return this;
    }

    /** A null string is written as an empty string **/
    public final MessagePacker writeString(String s) throws IOException {
        if (s == null) {
            byte[] bytes = "".getBytes("UTF-8");
            writeStringHeader(bytes.length);
            stream.write(bytes);
            return this;
        }
        // The header takes the byte-array length rather than s.length(), so multi-byte characters
        // are counted correctly and the total agrees with sizeOfString.
        byte[] bytes = s.getBytes("UTF-8");
        writeStringHeader(bytes.length);
        stream.write(bytes);
        return this;
    }

    /**
     * The object writes its own contents by calling back into this packer, so its bytes land in
     * the same stream in call order. A null value becomes the single nil code.
     */
    public final MessagePacker writeValue(Packable o) throws IOException {
        if (o == null) {
            writeNil();
            return this;
        }
        o.pack(this);
        return this;
    }

}
