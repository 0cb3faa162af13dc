/*
 * Bundles shared singletons for AES-SIV keys: a binding that maps a key holder type to a
 * deterministic cipher creator, a key manager registered under a type URL, and a parser and
 * serializer, plus a key-size check run on SIV parameters.
 */
package talnolor;

import java.security.InvalidAlgorithmParameterException;

public final class AesSivRegistration {
    public static final KeyPrimitiveBinding primitiveFactory =
            new KeyPrimitiveBinding(AesSivKeyHolder.class, DeterministicCipher.class, new AesSivCipherCreator());
    public static final PrimitiveKeyManager aesSivKeyManager =
            new PrimitiveKeyManager("type.googleapis.com/google.crypto.tink.AesSivKey", DeterministicCipher.class, KeyDataMessage.MaterialType.SYMMETRIC, AesSivKeyMessage.keyParser());
    public static final KeyParametersParser parametersParser = new KeyParametersParser();
    public static final AesCtrHmacKeyFactory keySerializer = new AesCtrHmacKeyFactory();

    public static void validateKeySize(SivKeyParams params) throws InvalidAlgorithmParameterException {
        // Exactly 64 bytes passes; a 32-byte size, for example, is rejected with that number in
        // the message.
        if (params.keySizeBytes != 64) {
            throw new InvalidAlgorithmParameterException("invalid key size: " + params.keySizeBytes + ". Valid keys must have 64 bytes.");
        }
    }
}
