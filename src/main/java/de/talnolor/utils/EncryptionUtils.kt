package de.talnolor.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Hashes of texts and the hex form of bytes, as ids, checksums and request payloads use them.
 */
object EncryptionUtils {

    /** Lower-case hex digits of the bytes, two a byte. */
    @JvmStatic
    fun hex(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            out.append(Character.forDigit(b.toInt() shr 4 and 0xF, 16)).append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return out.toString()
    }

    /** MD5 of the text's UTF-8 bytes in hex; null where the platform has no MD5. */
    @JvmStatic
    fun md5(text: String): String? = try {
        digest("MD5", text)
    } catch (e: NoSuchAlgorithmException) {
        null
    }

    /** SHA-256 of the text's UTF-8 bytes in hex. */
    @JvmStatic
    fun sha(text: String): String = digest("SHA-256", text)

    private fun digest(algorithm: String, text: String): String =
        hex(MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8)))
}
