/*
 * Builds an AES-GCM AEAD primitive from an AesGcmKey and accepts only a 12-byte IV and a 16-byte
 * tag. Any other size throws GeneralSecurityException before the key bytes are read.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesGcmKeyFactory3 implements PrimitiveConstructor.Factory {
    @Override
    public final Object createPrimitive(BaseComponent key) throws GeneralSecurityException {
        AesGcmKey variable = (AesGcmKey) key;


        AesGcmParameters byteAccessor = variable.parameters;
        if (byteAccessor.ivSizeBytes != 12) {
            throw new GeneralSecurityException("Expected IV Size 12, got " + byteAccessor.ivSizeBytes);
        }

        int bytesTotal = byteAccessor.tagSizeBytes;
        if (bytesTotal != 16) {
            throw new GeneralSecurityException("Expected tag Size 16, got " + bytesTotal);
        }

        // The primitive receives a byte array of the key bytes and the key's output prefix.
        return new AesGcmAead(variable.keyBytes.bytes.toByteArray(), variable.outputPrefix);
    }
}
