package certificates;

import java.security.cert.X509Certificate;

/**
 * Looks up the trusted CA certificate that issued a certificate (the part of OkHttp's
 * okhttp3.internal.tls.TrustRootIndex that CaCertificateIndex implements, under this package's name).
 */
public interface TrustRootIndex {
    /** The trusted certificate that issued and signed cert, or null if there is none. */
    X509Certificate findIssuer(X509Certificate cert);
}
