/*
 * Builds an encrypt-then-MAC primitive from a key that must be an HmacAeadKey, or the cast throws
 * ClassCastException. A cipher uses the cipher key bytes and IV size. An HMAC uses the HMAC key
 * bytes under the name "HMAC" joined to the hash type. The tag size goes to both the MAC wrapper
 * and the combiner, along with the key's output prefix.
 */
package talnolor;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

public final class HmacPrimitiveFactory implements PrimitiveRegistry.PrimitiveFactory {
    @Override
    public final Object create(BaseComponent baseComponent) throws GeneralSecurityException {
        HmacAeadKey key = (HmacAeadKey) baseComponent;
        HmacAeadParameters parameters = key.parameters;
        CipherPrimitive cipher = new CipherPrimitive(key.cipherKeyBytes.bytes.toByteArray(), parameters.ivSize);
        String algorithm = "HMAC" + parameters.hashType;
        int tagSize = parameters.tagSize;
        return new EncryptThenMac(cipher, new MacWrapper(new HmacPrf(algorithm, new SecretKeySpec(key.hmacKeyBytes.bytes.toByteArray(), "HMAC")), tagSize), tagSize, key.outputPrefix.toByteArray());
    }
}
