/*
 * Holds a request's base URL, type and query string. buildQuery forms the query from three parts:
 * '?' plus the encoded, XOR-masked command; the client id; and a hex CRC over the data string.
 * toUrl appends that query to the base URL, so buildQuery has to run first for the query to be
 * included.
 */
package app.net2;

import android.content.Context;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;

import app.config.CommonConfig;
import app.report.ByteEncoder;

public final class RequestUrl {
    public String query;    // URL 拼接参数

    public HashMap<String, String> params;

    public int type;

    public String baseUrl;

    public String token;

    public RequestUrl(int type, String url, byte[] postData) {
        this.type = type;
        this.baseUrl = url;
        this.params = null;
    }

    public RequestUrl(String url) {
        this.type = 1;
        this.baseUrl = url;
        this.params = null;
    }

    public final URL toUrl() {
        URL url = null;
        String spec;
        try {
            spec = this.baseUrl;
            if (!TextUtils.isEmpty((CharSequence)this.query)) {
                spec = spec + this.query;
            }
            // A malformed spec is swallowed here, and toUrl then returns null.
            url = new URL(spec);
        } catch (Exception ignored) {}
        return url;
    }

    public final void buildQuery(Context context, String command, String data) {
        StringBuilder builder = (new StringBuilder()).append('?');

        // 主要用于加密
        String key = "cmd";
        StringBuilder keyBuilder = new StringBuilder();

        // The key is "cmd" repeated to the command's length; for the 5-character command "login",
        // one full "cmd" plus "cm" gives "cmdcm".
        for(int i = 0; i < command.length() / 3; ++i) {
            keyBuilder.append(key);
        }

        for(int i = 0; i < command.length() % 3; ++i) {
            keyBuilder.append(key.charAt(i));
        }

        byte[] commandBytes = command.getBytes();
        byte[] keyBytes = keyBuilder.toString().getBytes();
        byte[] encoded = new byte[command.length()];

        for(int i = 0; i < commandBytes.length; ++i) {
            encoded[i] = (byte)(commandBytes[i] ^ keyBytes[i]);
        }

        builder.append(ByteEncoder.encode(encoded));
        builder.append("&0,").append(CommonConfig.getClientId(context)).append('&');

        long crc;
        if (data != null && data.length() != 0) {
            // 计算crc
            int length = data.length() * 2;
            // Each char becomes two bytes, low byte first, so 'A' (0x41) yields 0x41 then 0x00.
            int index = 0;
            byte[] dataBytes = new byte[length];

            for (char ch : data.toCharArray()) {
                dataBytes[index++] = (byte)(ch & 255);
                dataBytes[index++] = (byte)(ch >> 8);
            }

            // The CRC starts at -1 and folds in one byte at a time through the shared crcTable;
            // null or empty data skips this and gives 0.
            crc = -1L;

            for (byte value : dataBytes) {
                crc = crc >> 8 ^ CommonConfig.crcTable[(int)(((long)value ^ crc) & 255L)];
            }
        } else {
            crc = 0L;
        }

        builder.append(Long.toHexString(crc));
        this.query = builder.toString();
    }

    public final void setToken(String token) {
        if (token != null) {
            this.token = token;
            token.getBytes();
        }

    }
}
