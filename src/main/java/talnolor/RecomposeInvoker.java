/*
 * Two-argument function that reruns Dimens3.renderContent with the seven values captured at
 * construction. The composer comes from the first argument, and the second argument is ignored.
 */
package talnolor;

public final class RecomposeInvoker implements TwoArgFunction {

    public final boolean enabled;
    public final int changedFlags;
    /**
     * Passed on as the screen margin factor.
     */
    public final float threshold;

    public final ComposableContent2 state;
    public final FlyoutStateOwner modifier;
    public final NoArgFunction config;
    public final ThreeArgFunction content;

    /**
     * The parameter order differs from the fields: $state is stored in config and configValue in
     * state.
     */
    public RecomposeInvoker(
            FlyoutStateOwner modifier,
            boolean enabled,
            NoArgFunction $state,
            float threshold,
            ThreeArgFunction content,
            ComposableContent2 configValue,
            int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.config = $state;
        this.threshold = threshold;
        this.content = content;
        this.state = configValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composable, Object changed) {
        FlyoutStateOwner modifier = this.modifier;
        boolean flyoutEnabled = this.enabled;
        NoArgFunction configSupplier = this.config;
        float screenMarginFactor = this.threshold;
        ThreeArgFunction dropdownContent = this.content;
        ComposableContent2 configValue = this.state;
        int changedFlags = this.changedFlags;

        // Sets the lowest bit before the update. Example: stored flags of 6 become 7, and 7 is
        // then passed to ChangedFlags.updateChanged.
        int updatedChanged = ChangedFlags.updateChanged(changedFlags | 1);
        Dimens3.renderContent(modifier, flyoutEnabled, configSupplier, screenMarginFactor, dropdownContent, configValue, (ComposerHandle) composable, updatedChanged);

        return VoidResult.VALUE;
    }

}
