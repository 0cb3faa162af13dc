package talnolor

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.security.GeneralSecurityException

/** Tink's deterministic AEAD primitive, under the name the decryptor's callers give it. */
typealias DeterministicAead = com.google.crypto.tink.DeterministicAead

/** The decryptor's cipher, Tink's deterministic AEAD. */
typealias CipherState = com.google.crypto.tink.DeterministicAead

object Base64Decryptor {
    @JvmField
    var cipherState: CipherState? = null

    @JvmField
    var initialized = false

    /** The Tink key set the stored entitlements were encrypted with; set by [init]. */
    @JvmField
    var keysSetHandle: KeysetHandle? = null

    /**
     * The key set is built on the first decrypt call, not when the object loads.
     */
    @JvmField
    val cipherLazy = lazy(KeysSetProvider(0))

    /**
     * Registers Tink's deterministic AEAD and opens the AES-SIV key set kept in the app's
     * preferences (wrapped by the Android keystore where there is one). Without it [initialized]
     * stays false.
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            DeterministicAeadConfig.register()
            keysSetHandle = AndroidKeysetManager.Builder()
                .withSharedPref(context.applicationContext, "entitlement_keyset", "haf_entitlement_keys")
                .withKeyTemplate(KeyTemplates.get("AES256_SIV"))
                .withMasterKeyUri("android-keystore://haf_entitlement_master_key")
                .build()
                .keysetHandle
            initialized = true
        } catch (ex: GeneralSecurityException) {
            initialized = false
        } catch (ex: IOException) {
            initialized = false
        }
    }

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
