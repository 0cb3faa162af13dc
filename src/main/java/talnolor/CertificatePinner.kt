/*
 * Holds a set of pins and an optional certificate chain cleaner, and compares and hashes by both
 * values. PinHashing works on its own: it hashes a certificate's encoded public key with SHA-256,
 * turns the digest into text through Base64Alphabet.map, and prefixes the result with sha256/.
 */
package talnolor

import java.security.MessageDigest
import java.security.cert.X509Certificate

class CertificatePinner(
    val pins: Set<Pin>,
    val certificateCleaner: CertificateChainCleaner?
) {
    fun checkPins(hostname: String, cleanedPeerCertificatesFn: () -> List<X509Certificate>) {
        val iterator = pins.iterator()
        // With an empty pin set there is nothing to check, so the peer certificates are never
        // requested; DEFAULT always takes this path.
        if (!iterator.hasNext()) {
            return
        }

        iterator.next()
        Utf8Util.startsWith(null, "**.", false)
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        // Two pinners are equal only when both their pin sets and their cleaners are equal; a null
        // cleaner matches only another null cleaner.
        if (other is CertificatePinner) {
            if (other.pins == pins && other.certificateCleaner == certificateCleaner) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // For example, an empty set (hash 0) with no cleaner gives (0 + 1517) * 41 = 62197.
        val i = (pins.hashCode() + 1517) * 41
        return i + (if (certificateCleaner != null) certificateCleaner.hashCode() else 0)
    }
    class Pin {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Pin) {
                return false
            }
            if (!(null == null)) {
                return false
            }
            if (!(null == null)) {
                return false
            }
            if (!(null == null)) {
                return false
            }
            return true
        }
        /**
         * All Pins are equal, so they share one constant hash code and can be put in the pins set.
         */
        override fun hashCode(): Int {
            return 0
        }
        override fun toString(): String {
            throw NullPointerException()
        }
    }
    object PinHashing {
        @JvmStatic
        fun sha256Pin(certificate: X509Certificate): String {
            if (certificate == null) {
                throw IllegalArgumentException("Certificate pinning requires X509 certificates")
            }
            val encoded = certificate.publicKey.encoded
            val bs = encoded.copyOfRange(0, encoded.size)
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val digest = messageDigest.digest(bs)
            val map = Base64Alphabet.map
            // Each started group of three input bytes gives four output bytes, so a 32-byte
            // SHA-256 digest gives (32 + 2) / 3 * 4 = 44.
            val out = ByteArray((digest.size + 2) / 3 * 4)
            // This is the length covered by whole three-byte groups: 32 - 32 % 3 = 30, so the loop
            // handles ten groups.
            val i4 = digest.size - digest.size % 3
            var i2 = 0
            var i3 = 0
            while (i2 < i4) {
                val b7 = digest[i2]
                val b8 = digest[i2 + 1]
                i2 += 3
                val b9 = digest[i2 - 1]
                // Each 24-bit group is split into four 6-bit indexes into map, highest bits first.
                out[i3] = map[b7.toInt() and 255 shr 2]
                out[i3 + 1] = map[b7.toInt() and 3 shl 4 or (b8.toInt() and 255 shr 4)]
                val i5 = i3 + 3
                out[i3 + 2] = map[b8.toInt() and 15 shl 2 or (b9.toInt() and 255 shr 6)]
                i3 += 4
                out[i5] = map[b9.toInt() and 63]
            }
            val i6 = digest.size
            val i7 = i6 - i4
            if (i7 == 1) {
                val b10 = digest[i2]
                out[i3] = map[b10.toInt() and 255 shr 2]
                out[i3 + 1] = map[b10.toInt() and 3 shl 4]
                // 61 is the ASCII code of '=', which pads the output to a multiple of four.
                out[i3 + 2] = 61
                out[i3 + 3] = 61
            } else if (i7 == 2) {
                val b11 = digest[i2]
                val b12 = digest[i2 + 1]
                out[i3] = map[b11.toInt() and 255 shr 2]
                out[i3 + 1] = map[b11.toInt() and 3 shl 4 or (b12.toInt() and 255 shr 4)]
                out[i3 + 2] = map[b12.toInt() and 15 shl 2]
                out[i3 + 3] = 61
            }
            return "sha256/${String(out, Charsets.UTF_8)}"
        }
    }

    companion object {
        @JvmField
        val DEFAULT = CertificatePinner(emptySet(), null)
    }
}
