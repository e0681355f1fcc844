package app.account;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * The signed-in user as stored in MMKV: id, name and avatar from the sign-in, the Plus end time
 * from the server's user config, and the WebDAV account.
 */
public class UserVipUtils {

    /** Plus end times from this one on (2100-01-01) mean a lifetime membership. */
    public static final long FOREVER_TIME = 4102444800000L;

    public static void saveUser(String uid, String username, String avatarUrl) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("uid", uid);
        mmkv.encode("username", username);
        mmkv.encode("avatarUrl", avatarUrl);
    }

    public static void clearUserData() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.remove("uid").apply();
        mmkv.remove("username").apply();
        mmkv.remove("avatarUrl").apply();
        mmkv.remove("plusTime").apply();
        mmkv.remove("registerTime").apply();
    }

    public static String getUid() {
        return MMKV.defaultMMKV().decodeString("uid", "");
    }

    public static String getUsername() {
        return MMKV.defaultMMKV().decodeString("username", "");
    }

    public static String getAvatarUrl() {
        return MMKV.defaultMMKV().decodeString("avatarUrl", "");
    }

    public static long getPlusTime() {
        return MMKV.defaultMMKV().decodeLong("plusTime", 0L);
    }

    public static boolean isRegistered() {
        return !TextUtils.isEmpty(getUid());
    }

    public static boolean isPlusActive() {
        return isRegistered() && getPlusTime() > System.currentTimeMillis();
    }

    public static String getVipLevel() {
        if (!isPlusActive()) {
            return "暂未开通高级版";
        }
        return getPlusTime() >= FOREVER_TIME ? "永久高级版" : "高级版";
    }

    /** True when a WebDAV address, user and password are all stored. */
    public static boolean isWebUserValid() {
        MMKV mmkv = MMKV.defaultMMKV();
        return !TextUtils.isEmpty(mmkv.decodeString("weburl", ""))
                && !TextUtils.isEmpty(mmkv.decodeString("webuser", ""))
                && !TextUtils.isEmpty(mmkv.decodeString("webpassword", ""));
    }
}
