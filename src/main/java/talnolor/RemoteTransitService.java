/*
 * Interface that supplies a ripple color as a long and a ripple alpha spec for a compose context.
 */
package talnolor;

@StabilityMarker
public interface RemoteTransitService {
    @StabilityMarker
    long rippleColor(ComposeContext context);

    @StabilityMarker
    RippleAlphaSpec rippleAlpha(ComposeContext context);

}
