package talnolor;

/**
 * Function0 that returns a new ProfileConfig.create() result on each call.
 */
public final class ProfileConfigProvider implements Function0 {
    @Override
    public final Object invoke() {
        return ProfileConfig.create();
    }
}
