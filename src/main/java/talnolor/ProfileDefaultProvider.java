package talnolor;

/**
 * Function0 that returns ProfileDefaults.create() on each call.
 */
public final class ProfileDefaultProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ProfileDefaults.create();
    }
}
