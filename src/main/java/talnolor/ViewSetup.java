/*
 * Bundles the font callbacks, density scope and request query passed to the constructor with an
 * optional ThrottleGate built from initialDelay; callers must handle a null throttle.
 */
package talnolor;

public final class ViewSetup {
    public final FontFamilyRef.Callbacks callbacks;
    public final DensityScope repository;
    public final RequestQuery scheduler;
    public final ThrottleGate throttle;

    public ViewSetup(
            FontFamilyRef.Callbacks callbacks,
            DensityScope repository,
            RequestQuery scheduler,
            int initialDelay) {
        this.callbacks = callbacks;
        this.repository = repository;
        this.scheduler = scheduler;
        // No throttle gate unless a positive count is given
        throttle = initialDelay > 0 ? new ThrottleGate(initialDelay) : null;
    }
}
