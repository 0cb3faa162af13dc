/*
 * Calls ComposeScreen.Content again for the captured LayoutScope with the r61 passed to invoke,
 * after forcing the lowest bit of the stored flags on and passing them through
 * ChangedFlags.update; the Integer second argument is unboxed and ignored.
 */
package talnolor;

public final class ComposeStateUpdate implements x94 {
    public final ComposeScreen owner;
    public final LayoutScope state;
    public final int changedFlags;

    public ComposeStateUpdate(ComposeScreen owner, LayoutScope state, int changedFlags) {
        this.owner = owner;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r61 composer = (r61) obj;
        ((Integer) obj2).intValue();
        int i = changedFlags | 1;
        owner.Content(state, composer, ChangedFlags.update(i));
        return l5d.a;
    }
}
