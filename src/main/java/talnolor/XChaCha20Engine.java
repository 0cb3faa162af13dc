/*
 * Reports a 24-byte nonce size and builds the 16-word starting state from a six-word nonce, the
 * words from bn0.b(this.a, nonce) and the counter.
 */
package talnolor;

import java.security.InvalidKeyException;

/**
 * XChaCha20 state setup.
 */
public final class XChaCha20Engine extends en6 {
    public XChaCha20Engine(byte[] key, int counter) throws InvalidKeyException {
        super(key, counter);
    }

    @Override
    public final int c() {
        return 24;
    }

    @Override
    public final int[] b(int[] nonce, int counter) {
        if (nonce.length != 6) {
            // The message counts 32 bits per word, e.g. a 4-word nonce is reported as 128-bit.
            throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", 32 * nonce.length));
        }

        int[] matrix = new int[16];

        int[] subKeyResult = bn0.b(this.a, nonce);
        System.arraycopy(bn0.a, 0, matrix, 0, bn0.a.length);
        System.arraycopy(subKeyResult, 0, matrix, bn0.a.length, 8);

        // Set after both copies, so words 12 to 15 always hold counter, 0, nonce[4] and nonce[5].
        matrix[12] = counter;
        matrix[13] = 0;
        matrix[14] = nonce[4];
        matrix[15] = nonce[5];

        return matrix;
    }
}
