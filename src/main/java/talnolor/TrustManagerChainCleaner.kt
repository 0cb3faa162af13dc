/*
 * Checks a server's certificate chain for a hostname through the platform's
 * X509TrustManagerExtensions and returns the chain it accepts. A rejected chain surfaces as
 * SSLPeerUnverifiedException, and instances are equal when they wrap the same trust manager.
 */
package talnolor

import android.net.http.X509TrustManagerExtensions

import talnolor.km0

import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

public class TrustManagerChainCleaner(trustManager: X509TrustManager, x509TrustManagerExtensions: X509TrustManagerExtensions) : km0() {
	val trustManager:               X509TrustManager  = trustManager
	val x509TrustManagerExtensions: X509TrustManagerExtensions = x509TrustManagerExtensions
	
	@Suppress("UNCHECKED_CAST")
	override fun a(hostname: String, chain: List<Certificate>): List<Certificate> {
		// The cast is unchecked, so every element must already be an X509Certificate.
		val certificates = (chain as List<X509Certificate>).toTypedArray()
		try {
			return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
		} catch (e: CertificateException) {
			// Callers only ever see the SSL peer exception, with the original failure kept as its
			// cause.
			val unverified = SSLPeerUnverifiedException(e.message)
			(unverified as Throwable).initCause(e)
			throw unverified
		}
	}
	
	override fun equals(other: Any?): Boolean {
		// Equality uses only the wrapped trust manager's identity, and hashCode matches it.
		return other is TrustManagerChainCleaner && other.trustManager === trustManager
	}
	
	override fun hashCode(): Int {
		return System.identityHashCode(trustManager)
	}
}
