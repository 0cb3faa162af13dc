/*
 * Encrypts and decrypts byte arrays with AES under a 16-byte key that is generated once per
 * installation, stored as Base64 in private preferences and cached in a static field. getKey needs
 * InternalHelper to hold a context; encrypt and decrypt take any key, and both return an empty
 * array instead of throwing when the cipher fails.
 */
package de.rendavia.mticket.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.internal.InternalHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ticket template colours the sync stores are kept encrypted (AES) with a key of this
 * installation.
 */
public final class CryptoUtils {

    private static final String PREFS = "tickeos_crypto";
    private static final String KEY = "template_key";
    /**
     * Null until the first getKey; after that each call returns this same array.
     */
    private static byte[] key;

    private CryptoUtils() {
    }

    /**
     * The key of this installation (made once, kept in the preferences).
     */
    public static synchronized byte[] getKey() {
        // synchronized keeps two threads from each generating and storing a different key.
        if (key == null) {
            Context context = InternalHelper.getContext();
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY, null);
            if (stored == null) {
                byte[] fresh = new byte[16];
                new SecureRandom().nextBytes(fresh);
                stored = Base64.encodeToString(fresh, Base64.NO_WRAP);
                // apply writes in the background; the decoded value is cached right away, so later
                // calls do not wait for the write.
                prefs.edit().putString(KEY, stored).apply();
            }
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return key;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * The decrypted data, or empty when it cannot be decrypted with the key.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            // Decryption with the wrong key usually fails on the padding, lands in the catch below
            // and gives an empty result.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            LogCat.w("CryptoUtils", "crypt: " + e.getMessage());
            // Decrypting an encrypted empty input also yields an empty array, so callers see both
            // cases alike.
            return new byte[0];
        }
    }

    /**
     * Decodes as UTF-8, with malformed bytes becoming replacement characters; nothing here throws
     * the declared IOException.
     */
    public static String bytesToString(byte[] bytes) throws IOException {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
