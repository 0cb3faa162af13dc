/*
 * Produces the cleaned peer certificate chain for the address host by passing the handshake's
 * certificates through the pinner's chain cleaner.
 */
package talnolor

import java.security.cert.Certificate
import kotlin.jvm.internal.Lambda

class CleanCertificatesLambda(
    val certificatePinner: CertificatePinner,
    val handshake: Handshake,
    val address: Address,
) : Lambda<List<Certificate>>(0), Function0<List<Certificate>> {

    override fun invoke(): List<Certificate> {
        // Throws if the pinner holds no cleaner.
        val cleaner = certificatePinner.certificateChainCleaner!!
        val certificates = handshake.peerCertificates()
        return cleaner.clean(address.url.host, certificates)
    }
}
