package talnolor

import android.util.Base64

object Base64Decryptor {
    @JvmField
    var cipherState: CipherState? = null

    @JvmField
    var initialized = false

    /**
     * The key set is built on the first decrypt call, not when the object loads.
     */
    @JvmField
    val cipherLazy = lazy(KeysSetProvider(0))

    // Falls back to the input itself when it cannot be decoded or decrypted.
    @JvmStatic
    fun decrypt(input: String): String = try {
        // Flag 0 is Base64.DEFAULT, and the decrypted bytes are read as UTF-8.
        val bs: ByteArray = cipherLazy.value.decryptDeterministically(Base64.decode(input, 0), null )
        bs.decodeToString()
    } catch (ex: Exception) {
        input
    }
}
