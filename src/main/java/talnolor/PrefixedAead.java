/*
 * Wraps AES-GCM style encryption with an optional byte prefix on every output. encrypt writes a
 * random 12-byte IV, then lets the cipher write ciphertext and tag after it, and prepends the
 * prefix when the prefix is non-empty. decrypt checks and strips that prefix, then decryptPayload
 * splits the IV from the rest. For example, with a 5-byte prefix, a 10-byte plaintext yields 5 +
 * 12 + 10 + 16 = 43 bytes.
 */
package talnolor;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import lombok.SneakyThrows;

public final class PrefixedAead implements AeadPrimitive {
    public final byte[] outputPrefix;
    public final GcmCipher cipher;

    public PrefixedAead(byte[] keyBytes, byte[] outputPrefix) throws GeneralSecurityException {
        this.cipher = new GcmCipher(keyBytes);
        this.outputPrefix = outputPrefix;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // 12-byte IV followed by ciphertext and 16-byte tag
        ByteBuffer out = ByteBuffer.allocate(plaintext.length + 28);
        // A fresh IV is drawn for every call, so encrypting the same plaintext twice gives
        // different outputs.
        byte[] iv = RandomBytes.generate(12);
        out.put(iv);
        cipher.encrypt(out, iv, plaintext, associatedData);
        byte[] result = out.array();
        byte[] prefix = outputPrefix;
        // With an empty prefix the buffer's array is returned directly, with no extra copy.
        if (prefix.length == 0) {
            return result;
        }
        return ByteArrays.concat(prefix, result);
    }

    @Override
    @SneakyThrows
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
        // Lombok's SneakyThrows lets the GeneralSecurityException thrown here and in
        // decryptPayload propagate even though this signature declares no checked exceptions.
        byte[] prefix = outputPrefix;
        if (prefix.length == 0) {
            return decryptPayload(ciphertext, associatedData);
        }
        // The input must start with the exact prefix bytes; any other input is rejected before
        // decryption is attempted.
        if (!Prefixes.isPrefixOf(prefix, ciphertext)) {
            throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
        }
        // Copies out everything after the prefix. A 43-byte input with a 5-byte prefix leaves a
        // 38-byte payload.
        return decryptPayload(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
    }

    public final byte[] decryptPayload(byte[] payload, byte[] associatedData) throws GeneralSecurityException {
        // 28 bytes is the IV plus tag with an empty plaintext, so shorter input cannot be well
        // formed.
        if (payload.length < 28) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = Arrays.copyOf(payload, 12);
        // Wraps the bytes after the IV without copying them: position is 12 and limit is the
        // payload length.
        ByteBuffer in = ByteBuffer.wrap(payload, 12, payload.length - 12);
        return cipher.decrypt(in, iv, associatedData);
    }
}
