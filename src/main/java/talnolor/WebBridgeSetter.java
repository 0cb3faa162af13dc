/*
 * A one-argument function that stores its argument, cast to FollowMode, as the owner's follow mode
 * and returns unit.
 */
package talnolor;

public final class WebBridgeSetter implements SingleArgFunction {
    public final AnimationManager owner;

    public WebBridgeSetter(AnimationManager animationManager) {
        this.owner = animationManager;
    }

    @Override
    public final Object invoke(Object t) {
        FollowMode mode = (FollowMode) t;
        owner.followMode = mode;
        return UnitValue.INSTANCE;
    }
}
