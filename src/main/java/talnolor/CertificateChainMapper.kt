/*
 * Produces the certificate chain for a host as X509 certificates: the holder's certificateCleaner
 * output when a cleaner is set, otherwise the given list unchanged.
 */
package talnolor

import java.security.cert.X509Certificate

class CertificateChainMapper(
    val trustManagerHolder: HostCertificatePins,
    val certificates: List<java.security.cert.Certificate>,
    val hostName: String
) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        // The unchecked cast throws ClassCastException if any entry is not an X509Certificate.
        return (trustManagerHolder.certificateCleaner?.clean(hostName, certificates) ?: certificates)
            .map { it as X509Certificate }
    }
}
