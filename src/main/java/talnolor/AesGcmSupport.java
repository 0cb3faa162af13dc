/*
 * Supplies AES/GCM ciphers and the parameter spec used to initialise them. Each thread gets its
 * own Cipher from the ThreadLocal, created on that thread's first get() from the
 * "AES/GCM/NoPadding" transformation, while createGcmOrIvParams picks the spec type from the
 * runtime.
 */
package talnolor;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

public final class AesGcmSupport {
    /**
     * Cipher objects are not shared across threads here; a GeneralSecurityException during
     * creation becomes an unchecked IllegalStateException on that thread's first get().
     */
    public static final ThreadLocal<Cipher> gcmCipherCache = new ThreadLocal<Cipher>() {
        @Override
        public final Cipher initialValue() {
            try {
                return (Cipher) wb3.b.a.a("AES/GCM/NoPadding");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    public static AlgorithmParameterSpec createGcmOrIvParams(byte[] iv, int offset, int len) {
        int i = lad.a;
        Integer sdkVersion;
        // sdkVersion stays null on any runtime that does not report the Android vendor, so those
        // runtimes always get a GCMParameterSpec.
        if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
            sdkVersion = null;
        } else {
            sdkVersion = Build.VERSION.SDK_INT;
        }
        // Old Android releases only accept a plain IV spec for GCM
        if (sdkVersion != null && sdkVersion.intValue() <= 19) {
            return new IvParameterSpec(iv, offset, len);
        }
        // 128 is the authentication tag length in bits; len bytes of iv, starting at offset, are
        // used as the nonce.
        return new GCMParameterSpec(128, iv, offset, len);
    }
}
