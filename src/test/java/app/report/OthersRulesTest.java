/*
 * Checks the public rules of several bundled helpers, each in its own test, with no state shared
 * between them. MessagePacker must pick the shortest integer form, count strings in UTF-8 bytes
 * and write null as an empty string. The CA index must return the CA whose name matches and whose
 * key verifies. The type holder must capture its subclass's type argument. The saved state, image
 * source and theme overlay must keep what they carry. The lifecycle proxy must forward every call
 * while the activity tracker records and clears the page.
 */
package app.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import androidx.customview.view.AbsSavedState;

import androidx.appcompat.view.ContextThemeWrapper;

import com.elderex.daysasd.R;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import app.ContextHolder;
import image.source.ImageSource;
import app.savedstate.ExtendableSavedState;
import app.typetoken.GenericTypeHolder;
import theme.ThemeOverlayWrapper;
import trust.CaCertIndex;

/** Bundled library pieces (JOBS 37): the rules their public calls carry. */
@RunWith(RobolectricTestRunner.class)
public class OthersRulesTest {

    /**
     * Lets a lambda that may throw IOException write into a packer.
     */
    private interface Write {
        void to(MessagePacker packer) throws IOException;
    }

    /**
     * Runs the writes against a new packer on a byte stream and returns every byte written.
     */
    private static byte[] packed(Write write) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write.to(new MessagePacker(out));
        return out.toByteArray();
    }

    /**
     * Takes ints so bytes above 0x7F can be written without casts; each is cut to its low 8 bits.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @Test
    public void messagePackerPicksTheShortestFormAndCountsUtf8Bytes() throws IOException {
        // -1 fits the negative fixint range, so it is the single byte 0xFF.
        assertArrayEquals(bytes(0xFF), packed(p -> p.writeInt(-1)));
        // -100 needs int8: marker 0xD0, then 256 - 100 = 156 = 0x9C.
        assertArrayEquals(bytes(0xD0, 0x9C), packed(p -> p.writeInt(-100)));
        assertArrayEquals(bytes(0xCC, 0xC8), packed(p -> p.writeInt(200)));
        // 300 exceeds one unsigned byte, so it takes uint16: 0xCD, 0x01, 0x2C.
        assertArrayEquals(bytes(0xCD, 0x01, 0x2C), packed(p -> p.writeInt(300)));
        // -300 takes int16: 0xD1, then 65536 - 300 = 65236 = 0xFED4.
        assertArrayEquals(bytes(0xD1, 0xFE, 0xD4), packed(p -> p.writeInt(-300)));
        // 70000 = 0x11170 exceeds 16 bits, so it takes uint32 with a 0xCE marker.
        assertArrayEquals(bytes(0xCE, 0x00, 0x01, 0x11, 0x70), packed(p -> p.writeInt(70000)));
        // 2^32 is one past the uint32 range, so it takes uint64 (0xCF) with eight bytes.
        assertArrayEquals(bytes(0xCF, 0, 0, 0, 1, 0, 0, 0, 0), packed(p -> p.writeLong(1L << 32)));
        // The largest uint32 value still fits the 5-byte form.
        assertArrayEquals(bytes(0xCE, 0xFF, 0xFF, 0xFF, 0xFF), packed(p -> p.writeLong(0xFFFFFFFFL)));
        // For each value, sizeOfLong must equal the length actually written, so size and write
        // follow one rule.
        for (long v : new long[]{-1L << 40, -70000, -200, -100, 5, 200, 300, 1L << 33}) {
            assertEquals(packed(p -> p.writeLong(v)).length, MessagePacker.sizeOfLong(v));
        }

        // "é" is two UTF-8 bytes, C3 A9, so the header is fixstr 0xA0 + 2 = 0xA2.
        assertArrayEquals(bytes(0xA2, 0xC3, 0xA9), packed(p -> p.writeString("é")));
        // A null string is written as the empty fixstr, not as nil.
        assertArrayEquals(bytes(0xA0), packed(p -> p.writeString(null)));
        assertEquals(3, MessagePacker.sizeOfString("é"));
        // 40 bytes exceed the 31-byte fixstr limit, and the packer uses the 0xDA form with a
        // two-byte length (0x0028). The total is 3 + 40 = 43 bytes.
        byte[] longString = packed(p -> p.writeString(new String(new char[40]).replace('\0', 'x')));
        assertArrayEquals(bytes(0xDA, 0x00, 0x28), java.util.Arrays.copyOf(longString, 3));
        assertEquals(43, longString.length);
        // Array of three: 0x93, then null written as nil 0xC0, then true 0xC3 from the nested
        // writer. Only two elements are written; the test checks bytes, not element counts.
        assertArrayEquals(bytes(0x93, 0xC0, 0xC3), packed(p -> p.writeArrayHeader(3).writeValue(null)
                .writeValue(packer -> packer.writeBoolean(true))));
        // 16 exceeds the fixarray limit of 15, so it takes 0xDC with a two-byte count.
        assertArrayEquals(bytes(0xDC, 0x00, 0x10), packed(p -> p.writeArrayHeader(16)));
    }

    /**
     * Decodes base64 DER and parses it as an X.509 certificate.
     */
    private static X509Certificate cert(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    /** Two CAs with one name ("Days CA") but their own keys; the leaf is signed by the second. */
    private static final String CA1 = "MIIBezCCASGgAwIBAgIUY53RmHZ2qzmZzjMRdfipWpZNUC8wCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHRGF5cyBDQTAgFw0yNjEyMTcxNTE2MzFaGA8yMTI2MTEyMzE1MTYzMVowEjEQMA4GA1UEAwwHRGF5cyBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJtzC55nIh1X7CNYzLTEhwJ8kCc2uf757/JPeWU+ED20uNwOalq53LReUmmhN4wlthvZ1EQgxljzvoQ8Z7sqqfijUzBRMB0GA1UdDgQWBBRy4FBgo5qz00FDdwMs7rrS2imucjAfBgNVHSMEGDAWgBRy4FBgo5qz00FDdwMs7rrS2imucjAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQDJudd/e7Pui+o65HQy8wpmi5z5/VRQl07TV3fdGoH2gwIgRrN1C7bcyktBt7TNVYSn4fYcADBtg+8BMAKBn58l84g=";
    private static final String CA2 = "MIIBezCCASGgAwIBAgIUMG5ZOyBfOsozQMSDbebBpVblWnowCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHRGF5cyBDQTAgFw0yNjEyMTcxNTE2MzFaGA8yMTI2MTEyMzE1MTYzMVowEjEQMA4GA1UEAwwHRGF5cyBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABPmzjMM+R/WYqEUuYFMzAWHFWsv2fx/Qq24a26rlv9+rily6XjJhnKV+E96Z3JYtaXBwtzHy7qs4D4uOGytiDCujUzBRMB0GA1UdDgQWBBRjfNnPNRDBT1TUeOnJuuGIoMj3ETAfBgNVHSMEGDAWgBRjfNnPNRDBT1TUeOnJuuGIoMj3ETAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQC1uOukpATKSdYPT6X26Cqgn4dUZCE1v8wwc+WxJcRrnAIgR15dSSJyheTzBg9FHScJrQvvwJ7+pYPDe2O2+HiEqgA=";
    private static final String LEAF = "MIIBIjCByQIUITkDHblpAPICyCbP3ZZlbQvmli4wCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHRGF5cyBDQTAgFw0yNjEyMTcxNTE2MzFaGA8yMTI2MTEyMzE1MTYzMVowFDESMBAGA1UEAwwJMTI3LjAuMC4xMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEopRW/2CNqvrblvy/I7B1Q7YcMdthMVI8cl911mNP5m+27xmQhivi9lh9D5sw3QQdE886kvht6qM+MdazaoUvLDAKBggqhkjOPQQDAgNIADBFAiByL4aReeVmciLGqledBq9vwRJJjwgw0J+qli36bwnvdwIhANjz2ouGh1xmOPYq/w+IncFClmI/IdNQV7Kpd5QIwsgG";

    @Test
    public void issuerIsTheCaOfThatNameWhoseKeyVerifiesTheSignature() throws Exception {
        X509Certificate ca1 = cert(CA1);
        X509Certificate ca2 = cert(CA2);
        X509Certificate leaf = cert(LEAF);
        // Both CAs carry the leaf's issuer name; only the second one's key verifies the leaf's
        // signature, so it is returned.
        assertSame(ca2, new CaCertIndex(ca1, ca2).findIssuer(leaf));
        assertNull("a CA of the same name with another key", new CaCertIndex(ca1).findIssuer(leaf));
        assertNull("no CA of that name", new CaCertIndex(leaf).findIssuer(leaf));
        // A self-signed CA is found as its own issuer.
        assertSame(ca1, new CaCertIndex(ca1, ca2).findIssuer(ca1));
        // Indexes built from the same certificates compare equal.
        assertEquals(new CaCertIndex(ca1, ca2), new CaCertIndex(ca1, ca2));
    }

    @Test
    public void typeHolderResolvesTheSubclassTypeArgument() {
        // The anonymous subclass fixes the type argument, which the holder reads from its generic
        // superclass.
        GenericTypeHolder<Map<String, List<Integer>>> holder = new GenericTypeHolder<Map<String, List<Integer>>>() {
        };
        assertEquals(Map.class, holder.rawType);
        assertEquals(new TypeToken<Map<String, List<Integer>>>() {
        }.getType(), holder.type);
        // A holder built from the type equals one captured through a subclass.
        assertEquals(holder, new GenericTypeHolder<Map<String, List<Integer>>>(holder.type));
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", holder.toString());
        // A raw subclass with no type argument throws at construction.
        assertThrows(RuntimeException.class, () -> new GenericTypeHolder() {
        });
    }

    @Test
    public void savedStateImageSourceAndThemeOverlayKeepWhatTheyCarry() throws IOException {
        // Round-trips a keyed bundle through a Parcel.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("expanded", 1);
        state.states.put("fab", bundle);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Reading must restart at position 0, otherwise it begins where the writing stopped.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(1, read.states.get("fab").getInt("expanded"));
        parcel.recycle();

        // A file with a space in its name is made so the escaped form of the uri names no file.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getFilesDir(), "a b.png");
        assertTrue(picture.createNewFile());
        // An escaped file uri whose escaped path is no file is read as the unescaped path.
        assertEquals("file://" + picture.getPath(), new ImageSource(Uri.parse("file://" + picture.getPath().replace(" ", "%20"))).uri.toString());

        // With style 0 the context is returned unchanged.
        assertSame(activity, ThemeOverlayWrapper.wrap(activity, null, 0, 0));
        // The coloured bottom-bar style wraps the context in its primary overlay.
        Context wrapped = ThemeOverlayWrapper.wrap(activity, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame("no second overlay", wrapped, ThemeOverlayWrapper.wrap(wrapped, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored));
    }

    /** The calls that the lifecycle proxy stands between. */
    public interface Lifecycle {
        int activityIdle();

        void activityPaused();
    }

    @Test
    public void lifecycleProxyTimesThePageAndForwardsEveryCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the anonymous target can count the calls it receives.
        int[] forwarded = new int[1];
        Lifecycle target = new Lifecycle() {
            public int activityIdle() {
                return ++forwarded[0];
            }

            public void activityPaused() {
                forwarded[0]++;
            }
        };
        // The proxy routes each interface call through ActivityLifecycleProxy to target.
        Lifecycle proxy = (Lifecycle) Proxy.newProxyInstance(Lifecycle.class.getClassLoader(),
                new Class<?>[]{Lifecycle.class}, new ActivityLifecycleProxy(new ContextHolder(activity), target));
        // activityIdle returns the target's own result (1) and adds the activity's local class
        // name to ActivityTracker.started.
        assertEquals(1, proxy.activityIdle());
        assertTrue(ActivityTracker.started.containsKey(activity.getLocalClassName()));
        // activityPaused is forwarded as well, making two calls, and started is empty afterwards.
        proxy.activityPaused();
        assertEquals(2, forwarded[0]);
        assertTrue(ActivityTracker.started.isEmpty());
    }
}
