/*
 * Creates a symmetric key from SymmetricKeyParameters. The key holds random bytes of the
 * parameters' key size and carries the given id requirement.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class KeyTemplateFactory implements KeyCreationRegistry.KeyCreator {
    @Override
    public final KeyTemplate createKey(KeyParameters keyParameters, Integer requestId) throws GeneralSecurityException {
        // Any other KeyParameters subtype fails this cast with ClassCastException.
        SymmetricKeyParameters parameters = (SymmetricKeyParameters) keyParameters;
        SymmetricKey.Builder builder = new SymmetricKey.Builder();
        builder.keyBytes = null;
        builder.parameters = parameters;
        builder.idRequirement = requestId;
        // The key bytes are drawn fresh on every call, so two calls never return the same key
        // material.
        builder.keyBytes = KeyBytes.random(parameters.keySize);
        return builder.build();
    }
}
