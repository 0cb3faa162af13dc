/*
 * Adapts a Bouncy Castle JSSE socket to the SocketProviderSpi contract for ALPN, so callers can
 * read the negotiated application protocol and offer a list of protocol names. Support depends on
 * BouncyCastleJsse. The companion factory checks availability before answering a match query and
 * creates a new instance on request.
 */
package talnolor

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BcAlpnProtocolSupport : SocketProviderSpi {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return false
    }

    override fun isSupported(): Boolean {
        return BouncyCastleJsse.isSupported
    }

    /**
     * A null or empty negotiated protocol is reported as null, so callers only receive a real
     * protocol name.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        (sslSocket as BCSSLSocket).applicationProtocol.let { if (it.isNullOrEmpty()) null else it }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        selectedProtocol: String?,
        protocols: List<HttpProtocol>,
    ) {
        if (matchesSocket(sslSocket)) {
            val sslParameters = (sslSocket as BCSSLSocket).parameters
            // The protocol list is converted to ALPN names and then assigned back to the socket
            // through its parameters, so the socket receives the new list.
            sslParameters.applicationProtocols = SocketPlatform.alpnProtocolNames(protocols).toTypedArray<String>()
            sslSocket.parameters = sslParameters
        }
    }

    companion object {
        val FACTORY: DeferredSocketProvider.Factory = object : DeferredSocketProvider.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                BouncyCastleJsse.checkAvailability()
                return false
            }

            override fun create(sslSocket: SSLSocket): SocketProviderSpi {
                return BcAlpnProtocolSupport()
            }
        }
    }
}
