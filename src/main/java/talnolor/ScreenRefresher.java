/*
 * On perform, takes the navigation object from the fragment's lazy holder and navigates to a new
 * SearchInputParams, with null and 0 as the remaining arguments.
 */
package talnolor;

public final class ScreenRefresher implements Action1 {
    public final MapScreenFragment holder;

    public ScreenRefresher(MapScreenFragment mapScreenFragment) {
        this.holder = mapScreenFragment;
    }

    @Override
    public final void perform() {
        ((ScreenNavigation) this.holder.backPressDispatcherLazy.getValue()).navigate(new SearchInputParams(), null, 0);
    }
}
