/*
 * Android Platform implementation for TLS sockets. At construction it keeps, in priority order,
 * only the socket adapters that report support. TLS extension setup and protocol lookup go to the
 * first adapter that matches a socket. Certificate chain cleaning uses the Android trust-manager
 * extensions where possible, and the cleartext check is delegated to NetworkSecurityPolicy.
 */
package talnolor

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class kb : Platform() {

    /**
     * Order matters because find below takes the first match, so the Android 10 adapter, added
     * only from API 29 on, comes before the deferred ones.
     */
    @JvmField
    val c: ArrayList<SocketAdapter> = listOfNotNull<SocketAdapter>(
        if (Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Android10SocketAdapter() else null,
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory),
    )
        .filterTo(ArrayList()) { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val cleaner = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            // A trust manager that X509TrustManagerExtensions rejects falls back to the Platform
            // default cleaner.
            null
        }?.let { ext ->
            AndroidCertificateChainCleaner(trustManager, ext)
        }
        return cleaner ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // If no adapter matches, the socket is left unconfigured, and getSelectedProtocol likewise
        // returns null.
        val provider = c.find { it.matchesSocket(sslSocket) }
        provider?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val provider = c.find { it.matchesSocket(sslSocket) }
        return provider?.getSelectedProtocol(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        val policy = NetworkSecurityPolicy.getInstance()
        return policy.isCleartextTrafficPermitted(hostname)
    }

    companion object {
        // True on Android 10 and later.
        @JvmField
        val d: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

}
