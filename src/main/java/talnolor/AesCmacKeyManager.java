/*
 * Key factory that turns AES-CMAC parameters into key data holding freshly generated key bytes,
 * and rejects any key size other than 32 bytes.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesCmacKeyManager implements KeyFactoryRegistry.KeyFactory {

    @Override
    public final BaseComponent createKey(BaseFragment parameters, Integer idRequirement) throws GeneralSecurityException {
        AesCmacKey fromKeyFormat = (AesCmacKey) parameters;
        int keySize = fromKeyFormat.keySize;
        if (keySize != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        AesCmacKeyData.Builder keyBuilder = new AesCmacKeyData.Builder();
        // The builder fields are cleared first and then filled in order: the parameters, key bytes
        // of the checked size, then the caller's id requirement, which may be null.
        keyBuilder.keyBytes = null;
        keyBuilder.idRequirement = null;
        keyBuilder.parameters = fromKeyFormat;
        keyBuilder.keyBytes = SecretKeyWrapper.generate(keySize);
        keyBuilder.idRequirement = idRequirement;
        return keyBuilder.build();
    }
}
