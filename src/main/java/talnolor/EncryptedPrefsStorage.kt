/*
 * Builds a preferences store that encrypts key names with deterministic AES-SIV and values with
 * AES-GCM, with both keysets wrapped by an Android keystore master key. createPrefs checks the key
 * spec from KeyStoreConfig, creates the master key under a shared lock if it is absent, registers
 * the Tink configs and builds the two primitives before handing them to EncryptedSharedPrefs.
 * EncryptedPrefsStorage adds one step to reads: when a string or byte value is missing, it looks
 * up the same key in a FallbackStore for the same id and then reads again.
 */
package talnolor

import android.content.Context
import android.security.keystore.KeyProperties
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.KeyGenerator

/**
 * Preference store whose content is encrypted with a master key from the Android keystore.
 */
class EncryptedPrefsStorage(context: Context, id: String) :
    SharedPreferences2(createPrefs(context, id))
{
    /**
     * Plain preferences for the same id, obtained from StorageUtils; the lookup result is
     * discarded by both getters.
     */
    private val fallback = FallbackStore(StorageUtils.getPrefs(id))

    /**
     * Returns null only if the first read and the read after the fallback lookup both give null.
     */
    override fun getString(key: String): String? {
        // the fallback store is consulted before the value is read again
        return super.getString(key) ?: run {
            fallback[key]
            super.getString(key)
        }
    }

    /**
     * Same two-read sequence as getString, applied to byte arrays.
     */
    override fun getBytes(key: String): ByteArray? {
        // the fallback store is consulted before the value is read again
        return super.getBytes(key) ?: run {
            fallback[key]
            super.getBytes(key)
        }
    }
}

/**
 * Throws IllegalArgumentException if the spec is not 256-bit GCM encrypt/decrypt without padding,
 * and GeneralSecurityException if the keystore provider fails to generate the key.
 */
private fun createPrefs(context: Context, id: String): EncryptedSharedPrefs {
    // Each id gets its own file, e.g. id "abc" gives haf_enc_storage_abc.
    val fileName = "haf_enc_storage_$id"

    val config = KeyStoreConfig

    val spec = config.keySpec
    require(spec.keySize == 256) { "invalid key size, want 256 bits got ${spec.keySize} bits" }
    require(spec.blockModes.contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM)),
        { "invalid block mode, want GCM got ${spec.blockModes.contentToString()}" })
    require(spec.purposes == (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT),
        { "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}" })
    require(spec.encryptionPaddings.contentEquals(arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE)),
        { "invalid padding mode, want NoPadding got ${spec.encryptionPaddings.contentToString()}" })

    // When authentication is required, a validity below one second would mean per-operation
    // authentication, which is rejected here.
    if (spec.isUserAuthenticationRequired) {
        require(spec.userAuthenticationValidityDurationSeconds >= 1,
            { "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)" })
    }
    // The lock stops two concurrent callers from both finding the alias missing and generating the
    // key twice.
    synchronized(KeyStoreConfig.LOCK) {
        val masterKeyAlias = spec.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore must be loaded before containsAlias can be queried.
        keyStore.load(null)
        if (!keyStore.containsAlias(masterKeyAlias))
        {
            try
            {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                )
                keyGenerator.init(spec)
                keyGenerator.generateKey()
            }
            catch (ex: ProviderException)
            {
                // Provider failures are rethrown as the checked security exception, keeping the
                // cause.
                throw GeneralSecurityException(ex.message, ex)
            }
        }
    }

    val masterKeyAlias = spec.keystoreAlias

    // Both Tink registrations must happen before getPrimitive is called below.
    AeadConfig.register()

    DeterministicAeadConfig.register()

    // Both keysets are kept in the preferences file and wrapped with the keystore master key.
    val applicationContext: Context = context.applicationContext
    val keyBuilder = AndroidKeysetManager.Builder()
    keyBuilder.withKeyTemplate(KeyTemplates.get("AES256_SIV"))
    // The keyset preference names are fixed, so stores for different ids are kept apart only by
    // the file name.
    keyBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", fileName)
    keyBuilder.withMasterKeyUri("android-keystore://" + masterKeyAlias)
    val keyCipher = keyBuilder.build().getKeysetHandle()

    val valueBuilder = AndroidKeysetManager.Builder()
    valueBuilder.withKeyTemplate(KeyTemplates.get("AES256_GCM"))
    valueBuilder.withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", fileName)
    valueBuilder.withMasterKeyUri("android-keystore://" + masterKeyAlias)
    val valueCipher = valueBuilder.build().getKeysetHandle()

    // Cipher for the key names.
    val keyAead = keyCipher.getPrimitive(DeterministicAead::class.java)

    // Cipher for the values.
    val valueAead = valueCipher.getPrimitive(Aead::class.java)
    // The same file holds the two keysets and the encrypted entries.
    return EncryptedSharedPrefs(
        fileName, applicationContext.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        ), valueAead, keyAead
    )
}
