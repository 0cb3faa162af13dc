/*
 * Zero-argument function that returns whatever ProfileDefaultsHelper.create produces on each call.
 */
package talnolor;

public final class ProfileDefaults implements Function0 {
    @Override
    public final Object invoke() {
        return ProfileDefaultsHelper.create();
    }
}
