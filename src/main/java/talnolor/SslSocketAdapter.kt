/*
 * Socket provider that uses Android's SSLSockets API for ALPN. It is available only on Android API
 * 29 or later. It sets the offered protocol names before the handshake and reports the protocol
 * that was chosen afterwards.
 */
package talnolor

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class SslSocketAdapter : SocketProviderSpi {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return SocketPlatform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val alpsProperty: String? = sslSocket.applicationProtocol
        // An empty protocol string is treated as none, so callers see either null or a real name.
        return if (alpsProperty == null || alpsProperty == "") null else alpsProperty
    }

    @SuppressLint("NewApi")
    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<HttpProtocol>) {
        try {
            SslSocketCompat.prepare(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = SocketPlatform.Companion.alpnProtocolNames(protocols)
                .toTypedArray()
            // The edited parameters take effect only once they are assigned back to the socket.
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from preparing or configuring the socket is surfaced as
            // an IOException.
            throw IOException("Android internal error", iae)
        }
    }
}
