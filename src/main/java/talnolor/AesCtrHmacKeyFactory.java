/*
 * Creates a new AES-CTR-HMAC key with fresh random bytes for both its AES part and its HMAC part.
 * It validates the parameters first, so parameters that fail validation never reach the random
 * generator.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesCtrHmacKeyFactory implements KeyCreationRegistry.KeyCreator {
    @Override
    public final BaseComponent createKey(BaseFragment parameters, Integer num) throws GeneralSecurityException {
        // Parameters of any other type make this cast throw ClassCastException.
        AesCtrHmacParameters ctrHmacParameters = (AesCtrHmacParameters) parameters;
        AesCtrHmacValidator.validate(ctrHmacParameters);
        AesCtrHmacKey.Builder builder = new AesCtrHmacKey.Builder();
        builder.aesKeyBytes = null;
        builder.parameters = ctrHmacParameters;
        // The id requirement is a boxed Integer, so null is passed through to the builder
        // unchanged.
        builder.idRequirement = num;
        // The AES part and the HMAC part get separate random draws, each sized from its own
        // parameter field.
        builder.aesKeyBytes = SecretBytes.randomBytes(ctrHmacParameters.aesKeySizeBytes);
        builder.hmacKeyBytes = SecretBytes.randomBytes(ctrHmacParameters.hmacKeySizeBytes);
        return builder.build();
    }
}
