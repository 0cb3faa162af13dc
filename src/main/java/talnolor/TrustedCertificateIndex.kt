/*
 * Indexes CA certificates by subject name so that an issuer can be found for a certificate.
 * findIssuer gathers the candidates whose subject equals the certificate's issuer name. It returns
 * the first candidate whose public key verifies the certificate's signature, or null when none
 * does.
 */
package talnolor

import java.security.cert.X509Certificate

import javax.security.auth.x500.X500Principal

class TrustedCertificateIndex(vararg caCerts: X509Certificate) : IssuerIndex {
    private val issuerIndex: MutableMap<X500Principal, MutableSet<X509Certificate>>

    init {
        this.issuerIndex = mutableMapOf()

        for (certificate in caCerts) {
            val subjectDn = certificate.subjectX500Principal
            var set = issuerIndex[subjectDn]
            if (set == null) {
                set = mutableSetOf()
                issuerIndex[subjectDn] = set
            }
            // Certificates that share a subject name go into one set, and equal certificates are
            // kept only once.
            set.add(certificate)
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerDn = cert.issuerX500Principal
        val set = issuerIndex[issuerDn] ?: return null

        var result: X509Certificate? = null
        for (knownIssuer in set) {
            // A failed verify throws, the exception is discarded and the next candidate is tried,
            // so no exception leaves this loop.
            try {
                cert.verify(knownIssuer.publicKey)
                result = knownIssuer
                break
            } catch (ignored: Exception) {
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is TrustedCertificateIndex && other.issuerIndex == issuerIndex

    override fun hashCode(): Int = issuerIndex.hashCode()
}
