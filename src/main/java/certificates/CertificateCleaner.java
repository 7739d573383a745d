/*
 * Declares a chain-cleaning operation that takes a server's certificate chain and a hostname. The
 * companion's factory asks the current platform from ProtocolUtil to build the cleaner for a given
 * trust manager.
 */
package certificates;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import platform.ProtocolUtil;

/**
 * Cleans certificates from the server.
 */
public abstract class CertificateCleaner {
    public static final CertificateCleaner.Companion Companion = new Companion();

    public abstract List<Certificate> cleanChain(List<? extends Certificate> chain, String hostname);

    public static final class Companion {
        private Companion() {
        }

        public final CertificateCleaner forTrustManager(X509TrustManager trustManager) {
            // The concrete cleaner is chosen by the platform, not here.
            return ProtocolUtil.Companion.getPlatform().buildCertificateCleaner(trustManager);
        }
    }
}
