package de.talnolor.utils

import android.util.Base64
import kotlin.experimental.xor

/**
 * Reversible scrambling of configuration values: every byte is shifted, chained by XOR with the previous
 * result and the whole is Base64 encoded.
 */
object ConfigVariation {
    @JvmStatic
    fun input(value: ByteArray): ByteArray {
        // The first byte is overwritten below, so the 0x55 fill never survives; an empty array
        // throws at index 0.
        val encoded = ByteArray(value.size) { 0x55 }
        encoded[0] = ((value[0] + 3).toByte() + 0x55).toByte()
        for (i in 1..encoded.lastIndex) {
            // Each byte depends on the previous encoded byte, so output must undo the chain using
            // the still-encoded neighbour.
            encoded[i] = (value[i] + 3).toByte() xor encoded[i - 1]
        }
        return Base64.encode(encoded, Base64.DEFAULT)
    }

    @JvmStatic
    fun output(value: ByteArray): ByteArray {
        val decoded = Base64.decode(value, Base64.DEFAULT)
        return ByteArray(decoded.size) {
            when (it) {
                // Inverse of input: byte 0 had 0x55 added, the rest were XORed with their encoded
                // predecessor; the +3 shift is removed afterwards.
                0   -> (decoded[it] - 0x55).toByte()
                else -> (decoded[it] xor decoded[it - 1]).toByte()
            }
        }.map { (it - 3).toByte() }.toByteArray()
    }

    @JvmStatic
    fun input(value: String?): String? = value?.toByteArray()?.let { String(input(it)) }

    @JvmStatic
    fun output(value: String?): String? = value?.toByteArray()?.let { String(output(it)) }
}
