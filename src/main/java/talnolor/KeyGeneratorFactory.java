/*
 * Builds a key from the spec of the fragment cast to KeyParameters, the result of
 * SecretKeyWrapper.generate(32) and the given number.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class KeyGeneratorFactory implements KeyManager.KeyFactory {
    @Override
    public final Key createKey(BaseFragment baseFragment, Integer num) throws GeneralSecurityException {
        return KeyGenerator.createKey(((KeyParameters) baseFragment).spec, SecretKeyWrapper.generate(32), num);
    }
}
