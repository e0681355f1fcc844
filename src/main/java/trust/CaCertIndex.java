/*
 * Indexes a fixed set of CA certificates by subject name, so that the issuer of a certificate is
 * found by a name lookup followed by signature checks. The constructor builds the grouping once,
 * and findIssuer only reads it. Equality and hashing depend on that grouping alone.
 */
package trust;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CaCertIndex implements IssuerIndex {
    /**
     * Maps each subject name to every CA that has it, so several keys under one name stay separate
     * candidates.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CaCertIndex(@NotNull X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map map = new LinkedHashMap();
        for (X509Certificate certificate : caCerts) {
            X500Principal principal = certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(principal, "caCert.subjectX500Principal");
            Object certs = map.get(principal);
            if (certs == null) {
                // A set per name drops a certificate passed twice, and insertion order fixes the
                // order in which findIssuer tries the candidates.
                certs = new LinkedHashSet();
                map.put(principal, certs);
            }
            ((Set) certs).add(certificate);
        }
        this.certsByIssuer = map;
    }

    @Override // trust.IssuerIndex
    @Nullable
    public X509Certificate findIssuer(@NotNull X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set<X509Certificate> candidates = this.certsByIssuer.get(issuerX500Principal);
        if (candidates != null) {
            for (X509Certificate caCert : candidates) {
                // The first CA whose key verifies the signature is the issuer
                boolean verified = false;
                // Any exception from verify, such as a key mismatch, rejects only this candidate;
                // if no candidate is left, the method returns null.
                try {
                    certificate.verify(caCert.getPublicKey());
                    verified = true;
                } catch (Exception e) {
                }
                if (verified) {
                    return caCert;
                }
            }
        }
        return null;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        return obj == this || ((obj instanceof CaCertIndex) && Intrinsics.areEqual(((CaCertIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
