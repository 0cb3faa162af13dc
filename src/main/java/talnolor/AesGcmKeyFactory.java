/*
 * Creates a new AES-GCM key of random bytes sized from the parameters, and rejects 24-byte keys.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesGcmKeyFactory implements KeyCreationRegistry.KeyCreator {
    @Override
    public final BaseComponent createKey(BaseFragment parameters, Integer num) throws GeneralSecurityException {
        AesGcmParameters gcmParameters = (AesGcmParameters) parameters;
        int i = gcmParameters.keySizeBytes;
        // A 24-byte size (192 bits) is refused before any random bytes are drawn.
        if (i == 24) {
            throw new GeneralSecurityException("192 bit AES GCM Parameters are not valid");
        }
        AesGcmKey.Builder builder = new AesGcmKey.Builder();
        builder.keyBytes = null;
        builder.parameters = gcmParameters;
        builder.idRequirement = num;
        // Any other size, such as 16 or 32, goes straight to randomBytes as the key length.
        builder.keyBytes = SecretBytes.randomBytes(i);
        return builder.build();
    }
}
