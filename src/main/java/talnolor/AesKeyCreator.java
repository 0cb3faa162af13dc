/*
 * Creates a new AES key from its parameters. After checking the main key size, it fills a key
 * builder with fresh random bytes for both the main key and the second key, and attaches the
 * parameters and the optional id requirement.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesKeyCreator implements KeyManager.KeyFactory {
    @Override
    public final BaseComponent createKey(BaseFragment baseFragment, Integer num) throws GeneralSecurityException {
        AesKeyParameters parameters = (AesKeyParameters) baseFragment;
        int i = parameters.keySize;
        // Only 16- or 32-byte main keys are accepted. Any other size, such as 24, falls through to
        // the exception below.
        if (i == 16 || i == 32) {
            AesKey.Builder builder = new AesKey.Builder();
            builder.aesKeyBytes = null;
            builder.secondKeyBytes = null;
            builder.parameters = parameters;
            builder.idRequirement = num;
            builder.aesKeyBytes = SecretKeyWrapper.randomBytes(i);
            builder.secondKeyBytes = SecretKeyWrapper.randomBytes(parameters.secondKeySize);
            return builder.build();
        }
        throw new GeneralSecurityException("AES key size must be 16 or 32 bytes");
    }
}
