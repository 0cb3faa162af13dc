/*
 * Holds size constants and two composables for a tooltip. Tooltip tracks which arguments changed
 * and skips when nothing did. Otherwise it remembers a semantics block built from the message,
 * attaches it to the modifier, and shows the message through ComposeHelpers.ShowContentBlock with
 * content built from container and that modifier. TooltipSpacer emits a spacer whose modifier is
 * sized from ARROW_SIZE and RADIUS. Both register a restart block that calls them again with the
 * same arguments.
 */
package talnolor;

public final class TooltipDefaults {

    public static final float RADIUS = 25;
    /**
     * Works out to 50 / 2.4142137, about 20.71.
     */
    public static final float ARROW_SIZE = (RADIUS * 2) / 2.4142137F;

    public static final void Tooltip(
            TooltipMessage message,
            androidx.compose.ui.f modifier,
            long container,
            Composer composer,
            int i
    ) {
        ComposerImpl composerImpl = composer.startRestartGroup(1776202187);
        int dirty;
        // When the caller has not already supplied the message's state bits, the message is
        // compared by value, or by instance if bit 8 is set. The result records 4 when it changed
        // and 2 when it did not.
        if ((i & 6) == 0) {
            dirty = ((i & 8) == 0 ? composerImpl.changed(message) : composerImpl.changedInstance(message))
                    ? 4 : 2;
            dirty |= i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Container is never compared, so its bits are always marked with 128.
            dirty |= 128;
        }
        // 147 masks bit 0, the message bits 2, the modifier bit 16 and the container bit 128.
        // Skipping happens only when dirty holds exactly 2 | 16 | 128 = 146, which means the
        // message and modifier are unchanged.
        if ((dirty & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            int dirtyDefaults;
            // Only when bit 0 of i is set and defaults are valid does the passed container
            // survive; every other path overwrites it.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // -897 is ~896, which clears bits 7 to 9, the container's change bits, leaving
                // those of message and modifier.
                dirtyDefaults = dirty & -897;
            } else {
                dirtyDefaults = dirty & -897;
                // packed pair of NaN floats, i.e. unspecified
                container = 9205357640488583168L;
            }
            composerImpl.endDefaults();
            int messageBits = dirtyDefaults & 14;
            // The remembered block is rebuilt when the message bits are 4 (changed), when bit 8 is
            // set and the instance changed, or when nothing has been remembered yet.
            int invalid = messageBits != 4 && ((dirtyDefaults & 8) == 0 || !composerImpl.changedInstance(message)) ? 0 : 1;
            Object value = composerImpl.rememberedValue();
            if (invalid != 0 || value == Composer.Companion.EMPTY) {
                value = new CursorStyleBlock(message);
                composerImpl.updateRememberedValue(value);
            }
            androidx.compose.ui.f before = SemanticsModifier.semantics(
                    modifier,
                    false,
                    (SemanticsBlock) value
            );
            ComposeHelpers.ShowContentBlock(
                    message,
                    ContentAlignment.Presets.DEFAULT,
                    ComposableLambdaKt.rememberComposableLambda(
                            -1653527038,
                            new TooltipContent(container, before),
                            composerImpl),
                    composerImpl,
                    messageBits | 432
            );
        }
        // The restart block captures the same four arguments, so recomposition can call Tooltip
        // again on its own.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new ComposableContentLambda3(
                    message,
                    modifier,
                    container,
                    i
            );
        }
    }

    public static final void TooltipSpacer(
            androidx.compose.ui.f modifier,
            Composer composer,
            int i,
            int i2
    ) {
        ComposerImpl composerImpl = composer.startRestartGroup(694251107);
        int dirty = i;
        // Bit 0 of i2 means the caller omitted the modifier; the state is then marked 6 and the
        // modifier is replaced before use.
        if ((i2 & 1) != 0) {
            dirty = i | 6;
        } else if ((i & 6) == 0) {
            dirty = i | (composerImpl.changed(modifier) ? 4 : 2);
        }
        // Skips only when the modifier's bits equal 2 (unchanged) and the composer allows
        // skipping.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if ((i2 & 1) != 0) {
                modifier = androidx.compose.ui.f.a.a;
            }
            // Passes ARROW_SIZE and RADIUS, about 20.71 and 25.
            androidx.compose.ui.f sized = androidx.compose.foundation.layout.g.l(
                    modifier,
                    ARROW_SIZE,
                    RADIUS
            );
            androidx.compose.ui.f composedModifier = androidx.compose.ui.e.a(sized, LambdaHolder.NO_OP,
                    BackgroundColorModifier.INSTANCE);
            SpacerLayout.spacer(composedModifier, composerImpl);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Captures the modifier after any replacement together with i and i2, so a restart
            // sees the same default bit.
            scope.restartBlock = new ModifierCompositionLambda(modifier, i, i2);
        }
    }
}
