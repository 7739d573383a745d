/*
 * Indexes CA certificates by their subject name and finds the issuer of a given certificate. The
 * constructor groups the certificates into insertion-ordered sets keyed by subject. findIssuer
 * looks up the set under the certificate's issuer name and returns the first candidate whose
 * public key verifies the certificate's signature. Equality and hash code depend only on that map.
 */
package certificates;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements TrustRootIndex {
    /**
     * Keyed by each CA certificate's subject, which findIssuer matches against the issuer name of
     * the certificate being checked.
     */
    private final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer;

    public CaCertificateIndex(X509Certificate... caCerts) {
        Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            // Certificates sharing a subject go into one LinkedHashSet, so findIssuer tries them
            // in the order they were passed and an equal certificate passed twice is kept once.
            Set<X509Certificate> certificates = certificatesBySubject.get(subject);
            if (certificates == null) {
                certificates = new LinkedHashSet<>();
                certificatesBySubject.put(subject, certificates);
            }

            certificates.add(caCert);
        }

        this.certificatesByIssuer = certificatesBySubject;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> candidates = this.certificatesByIssuer.get(issuer);
        // No CA has a subject equal to this issuer name, so there is nothing to verify against.
        if (candidates == null) {
            return null;
        }

        // The first candidate whose public key verifies the certificate is its issuer
        for (X509Certificate candidate : candidates) {
            boolean verified;
            try {
                cert.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception e) {
                verified = false;
            }
            if (verified) {
                return candidate;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Two indexes are equal when their subject maps hold equal sets under equal names.
        return other == this || other instanceof CaCertificateIndex && Intrinsics.areEqual(((CaCertificateIndex) other).certificatesByIssuer, this.certificatesByIssuer);
    }

    @Override
    public int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
