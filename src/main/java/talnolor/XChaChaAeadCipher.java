/*
 * An authenticated cipher whose output is an optional fixed prefix, then a new 24-byte nonce, then
 * the engine's output. encrypt writes the nonce and the engine result into one buffer. decrypt
 * checks and strips the prefix, splits off the nonce and passes the rest to the engine. Any
 * failure during decryption is rethrown as it is, without wrapping.
 */
package talnolor;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class XChaChaAeadCipher implements AuthenticatedCipher {
    public final NonceAeadEngine engine;
    public final byte[] outputPrefix;

    public XChaChaAeadCipher(byte[] key, byte[] outputPrefix) throws GeneralSecurityException {
        this.engine = new NonceAeadEngine(key);
        this.outputPrefix = outputPrefix;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        try {
            byte[] prefix = this.outputPrefix;
            // An empty prefix means no prefix is added or checked, so the input goes straight to
            // decryptRaw.
            if (prefix.length == 0) {
                return decryptRaw(ciphertext, associatedData);
            }
            if (ByteComparisons.startsWith(prefix, ciphertext)) {
                // Example: with a 5-byte prefix and a 60-byte input, decryptRaw receives 55 bytes.
                // The first 24 are the nonce and the remaining 31 go to the engine.
                return decryptRaw(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
            }
            throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final byte[] decryptRaw(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Inputs shorter than 40 bytes, meaning 24 nonce bytes plus 16 more, are rejected before
        // the engine sees them.
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        // The wrapped buffer shares the array and starts right after the nonce, covering the rest
        // of the input.
        return this.engine.decrypt(ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24), nonce, associatedData);
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // The buffer holds the 24-byte nonce and the plaintext, plus 16 extra bytes for the
        // engine's output.
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + 40);
        byte[] nonce = DrawableResolver.randBytes(24);
        buffer.put(nonce);
        this.engine.encrypt(buffer, nonce, plaintext, associatedData);
        byte[] output = buffer.array();
        byte[] prefix = this.outputPrefix;
        // The prefix goes in front of the nonce, which is the layout decrypt checks for.
        return prefix.length == 0 ? output : ByteArrays.concat(prefix, output);
    }

    /**
     * The cast to an unchecked type parameter lets a checked GeneralSecurityException leave
     * decrypt, which declares none, without wrapping. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
