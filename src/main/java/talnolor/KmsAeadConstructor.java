/*
 * Builds an AEAD primitive for a KMS key. It looks up the client registered for the key URI, gets
 * that client's AEAD for the same URI, and wraps it with the key's output prefix bytes.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class KmsAeadConstructor implements PrimitiveRegistry.Constructor {
    @Override
    public final Object construct(CryptoKey key) throws GeneralSecurityException {
        KmsAeadKey kmsKey = (KmsAeadKey) key;
        AeadPrimitive aead = KmsClientLookup.find(kmsKey.parameters.keyUri).getAead(kmsKey.parameters.keyUri);
        return new PrefixedAead(aead, kmsKey.outputPrefix.toByteArray());
    }
}
