/*
 * Declares the contract that turns a certificate chain received for a hostname into a cleaned
 * list.
 */
package trust;

import java.security.cert.Certificate;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class CertChainCleaner {
    @NotNull
    public abstract List<Certificate> cleanChain(@NotNull List<? extends Certificate> chain, @NotNull String hostname);
}
