package talnolor

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

/**
 * The master key of the encrypted stores in the Android keystore: AES-256 in GCM mode without
 * padding, for encryption and decryption.
 */
object KeyStoreConfig {
    @JvmField
    val LOCK = Any()

    val keySpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
        "_androidx_security_master_key_",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()
}
