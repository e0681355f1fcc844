package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Request settings of the pay code: the client id of this install and the CRC-64 table
 * (ECMA-182, reflected) that signs request data.
 */
public final class CommonConfig {
    public static final long[] crcTable = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
            crcTable[i] = crc;
        }
    }

    /** A random id made on first use and kept for this install. */
    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("UnionPayPluginEx", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
