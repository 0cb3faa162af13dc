/*
 * Does one of two things, chosen by the type given at construction. Type 0 treats the owner as a
 * BaseBookingFragment and returns its current screen's tag, or "Booking" when there is no tag. Any
 * other type treats the owner as a MobilityMapFlyout, dismisses it and returns Unit.
 */
package talnolor;

public final class TagSupplier implements Function0 {
    public final int type;

    public final LifecycleOwner owner;

    public TagSupplier(LifecycleOwner lifecycleOwner, int n) {
        this.type = n;
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke() {
        int n = this.type;
        if (n != 0) {
            ((MobilityMapFlyout)this.owner).dismiss();
            return Unit.INSTANCE;
        }
        BaseBookingFragment baseBookingFragment = (BaseBookingFragment)this.owner;
        // Throws NullPointerException at once if the owner is null.
        baseBookingFragment.getClass();
        ScreenNavigator navigator = NavigatorLookup.getNavigator(baseBookingFragment);
        NavigationScreen screen = navigator == null ? null : navigator.getCurrentScreen();
        if (screen != null) {
            String tag = screen.getTag();
            if (tag != null) {
                return tag;
            }
        }
        return "Booking";
    }
}
