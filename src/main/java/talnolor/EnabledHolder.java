/*
 * A Condition whose check returns the Boolean held in its own enabled state, which starts false;
 * it also holds a shared static default state.
 */
package talnolor;

public final class EnabledHolder implements Condition {

    public static final MutableFlyoutState DEFAULT_STATE;
    public final MutableFlyoutState enabled = StateFactory.create(Boolean.FALSE);

    static {
        DEFAULT_STATE = StateFactory.create(new PointerKeyboardModifiers(0));
    }

    @Override
    public final boolean check() {
        return ((Boolean) this.enabled.getValue()).booleanValue();
    }

}
