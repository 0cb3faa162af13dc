/*
 * Each typed getter goes through read(), which encrypts the asked key, fetches the Base64 text and
 * decodes a one-byte type tag followed by the value. Edits are collected in an Editor wrapping one
 * editor of the underlying preferences. After commit or apply, that Editor tells this class's own
 * listeners the plain keys. Listeners are not registered on prefs, so they only hear of changes
 * made through this wrapper. A null key is handled as the NULL_KEY text in both directions.
 */
package talnolor

import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * Shared preferences whose keys are encrypted deterministically (so that a key can be looked up)
 * with the file name as associated data, and whose values are encrypted with the encrypted key as
 * associated data; both kept as Base64 text in [prefs]. The keysets kept in the same file are left
 * out of the entries.
 */
class EncryptedSharedPrefs(
    private val fileName: String,
    private val prefs: SharedPreferences,
    private val valueAead: Aead,
    private val keyAead: DeterministicAead,
) : SharedPreferences {

    /**
     * Held strongly until unregistered; only notifyListeners calls them.
     */
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Keyset entries are stored under this plain prefix rather than an encrypted key, so getAll
     * and clear skip them.
     */
    private fun isKeyset(key: String) = key.startsWith("__androidx_security_crypto_encrypted_prefs_")

    /**
     * Being deterministic, the same key always yields the same text, which is what lets prefs find
     * it. Because the file name is the associated data, decrypting under another file name fails.
     */
    private fun encryptKey(key: String?): String =
        Base64.encodeToString(keyAead.encryptDeterministically((key ?: NULL_KEY).toByteArray(), fileName.toByteArray()), Base64.NO_WRAP)

    /**
     * Maps NULL_KEY back to null, so a real key spelled the same also reads back as null.
     */
    private fun decryptKey(encrypted: String): String? =
        String(keyAead.decryptDeterministically(Base64.decode(encrypted, Base64.NO_WRAP), fileName.toByteArray()))
            .takeIf { it != NULL_KEY }

    /**
     * The layout is a tag byte from 0 to 5, then the payload; for example, Int 5 becomes tag 2
     * followed by four big-endian bytes. writeUTF rejects strings over 65535 encoded bytes, and a
     * set element that is not a String throws ClassCastException.
     */
    private fun encryptValue(encryptedKey: String, value: Any): String {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (value) {
                is String -> { out.writeByte(0); out.writeUTF(value) }
                is Set<*> -> { out.writeByte(1); out.writeInt(value.size); value.forEach { out.writeUTF(it as String) } }
                is Int -> { out.writeByte(2); out.writeInt(value) }
                is Long -> { out.writeByte(3); out.writeLong(value) }
                is Float -> { out.writeByte(4); out.writeFloat(value) }
                is Boolean -> { out.writeByte(5); out.writeBoolean(value) }
                else -> throw IllegalArgumentException("unsupported value type " + value.javaClass)
            }
        }
        // The encrypted key is the associated data, so a ciphertext moved under another key fails
        // to decrypt.
        return Base64.encodeToString(valueAead.encrypt(bytes.toByteArray(), encryptedKey.toByteArray()), Base64.NO_WRAP)
    }

    private fun read(key: String?): Any? {
        val encryptedKey = encryptKey(key)
        // A missing key gives null, so every getter falls back to its default.
        val stored = prefs.getString(encryptedKey, null) ?: return null
        val plain = valueAead.decrypt(Base64.decode(stored, Base64.NO_WRAP), encryptedKey.toByteArray())
        DataInputStream(ByteArrayInputStream(plain)).use { input ->
            return when (input.readByte().toInt()) {
                0 -> input.readUTF()
                // The stored count tells how many strings follow; the set comes back as a HashSet,
                // so the insertion order is not kept.
                1 -> HashSet<String>().apply { repeat(input.readInt()) { add(input.readUTF()) } }
                2 -> input.readInt()
                3 -> input.readLong()
                4 -> input.readFloat()
                else -> input.readBoolean()
            }
        }
    }

    override fun getAll(): Map<String, *> {
        val all = HashMap<String, Any?>()
        for (encryptedKey in prefs.all.keys) {
            if (isKeyset(encryptedKey)) continue
            val key = decryptKey(encryptedKey)
            // A null key is listed under NULL_KEY; each value is decrypted through read(), which
            // encrypts the key again to the same text.
            all[key ?: NULL_KEY] = read(key)
        }
        return all
    }

    /**
     * A stored value of another type gives the default; for example, getInt on a key stored as a
     * Long returns defValue.
     */
    override fun getString(key: String?, defValue: String?): String? = read(key) as? String ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? = read(key) as? Set<String> ?: defValues

    override fun getInt(key: String?, defValue: Int): Int = read(key) as? Int ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key) as? Long ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key) as? Float ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key) as? Boolean ?: defValue

    /**
     * Only checks that the encrypted key is present; the value is not decrypted.
     */
    override fun contains(key: String?): Boolean = prefs.contains(encryptKey(key))

    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
    }

    private inner class Editor : SharedPreferences.Editor {
        private val editor = prefs.edit()
        /**
         * Plain keys in the order they were edited, duplicates included; a key is added even when
         * only removed.
         */
        private val changed = ArrayList<String?>()

        private fun put(key: String?, value: Any?): SharedPreferences.Editor {
            val encryptedKey = encryptKey(key)
            // A null value removes the entry; otherwise the underlying file gets only Base64
            // strings, whatever the type.
            if (value == null) editor.remove(encryptedKey) else editor.putString(encryptedKey, encryptValue(encryptedKey, value))
            changed.add(key)
            return this
        }

        override fun putString(key: String?, value: String?) = put(key, value)

        override fun putStringSet(key: String?, values: Set<String>?) = put(key, values)

        override fun putInt(key: String?, value: Int) = put(key, value)

        override fun putLong(key: String?, value: Long) = put(key, value)

        override fun putFloat(key: String?, value: Float) = put(key, value)

        override fun putBoolean(key: String?, value: Boolean) = put(key, value)

        override fun remove(key: String?) = put(key, null)

        /** Removes the values; the keysets stay. */
        override fun clear(): SharedPreferences.Editor {
            // Goes over what prefs holds now, not over puts still pending in this editor.
            for (encryptedKey in prefs.all.keys) {
                if (!isKeyset(encryptedKey)) {
                    editor.remove(encryptedKey)
                    changed.add(decryptKey(encryptedKey))
                }
            }
            return this
        }

        /**
         * Listeners run after the underlying commit returns, and its result is passed on.
         */
        override fun commit(): Boolean = editor.commit().also { notifyListeners() }

        override fun apply() {
            // apply only queues the write, so listeners may be told before it reaches disk.
            editor.apply()
            notifyListeners()
        }

        /**
         * Each changed key is sent to each listener; putting "a" twice gives two calls for "a".
         * Clearing the list keeps a reused editor from reporting them again.
         */
        private fun notifyListeners() {
            for (key in changed) {
                for (listener in listeners) listener.onSharedPreferenceChanged(this@EncryptedSharedPrefs, key)
            }
            changed.clear()
        }
    }

    private companion object {
        const val NULL_KEY = "__NULL__"
    }
}
