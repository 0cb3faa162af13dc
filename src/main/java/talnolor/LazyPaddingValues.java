/*
 * Implements IntInsets by forwarding each side to an insets value held in a structural snapshot
 * state, so the held value can be replaced while the readers stay the same.
 */
package talnolor;

public final class LazyPaddingValues implements IntInsets {

    public final MutableFlyoutState delegate;

    public LazyPaddingValues(IntInsets insets) {
        // A structural state compares old and new values with equals, so setting an equal insets
        // value does not count as a change.
        this.delegate = SnapshotStates.createStructuralState(insets);
    }

    @Override
    public final int getLeft(DensityScope onscope, RequestQuery requestQuery) {
        // The held value is read on every call, so each side reflects the current state.
        return ((IntInsets) this.delegate.getValue()).getLeft(onscope, requestQuery);
    }

    @Override
    public final int getTop(DensityScope onscope) {
        return ((IntInsets) this.delegate.getValue()).getTop(onscope);
    }

    @Override
    public final int getRight(DensityScope onscope, RequestQuery requestQuery) {
        return ((IntInsets) this.delegate.getValue()).getRight(onscope, requestQuery);
    }

    @Override
    public final int getBottom(DensityScope onscope) {
        return ((IntInsets) this.delegate.getValue()).getBottom(onscope);
    }

    /**
     * The no-argument form starts from zero insets on all four sides.
     */
    public LazyPaddingValues() {
        this(new FixedIntInsets(0, 0, 0, 0));
    }
}
