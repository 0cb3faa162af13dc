/*
 * Layout node holding an anchor, an enabled flag, an elevation and a style. It registers a new
 * ReadsChangedCallback when attached and again each time its observed reads change.
 */
package talnolor;

public final class ScrollableLayout extends DelegatingLayoutNode implements LocalsConsumer, ReadObserverNode {
    public final SurfaceStyle style;
    public final float elevation;
    public final boolean enabled;
    public final Anchor anchor;
    /**
     * tracker is the only field that is neither final nor set in the constructor.
     */
    public ScrollTracker tracker;

    public ScrollableLayout(Anchor anchor, boolean enabled, float elevation, SurfaceStyle style) {
        this.anchor = anchor;
        this.enabled = enabled;
        this.elevation = elevation;
        this.style = style;
    }

    @Override
    public final void onAttach() {
        ComposeInvalidationUtils.registerInvalidationCallback(this, new ReadsChangedCallback(this));
    }

    @Override
    public final void onObservedReadsChanged() {
        ComposeInvalidationUtils.registerInvalidationCallback(this, new ReadsChangedCallback(this));
    }
}
