/*
 * Key-creation factory that casts the given fragment to KeyCreationParams and delegates it, with
 * the version number, to KeyCreation.create.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class KeyFactoryAdapter implements KeyCreationRegistry.Factory {
    @Override
    public final BaseComponent createKey(BaseFragment baseFragment, Integer intVersionNumber) throws GeneralSecurityException {
        // A fragment that is not a KeyCreationParams throws ClassCastException here, before any
        // key is created.
        return KeyCreation.create((KeyCreationParams) baseFragment, intVersionNumber);
    }
}
