/*
 * Stores the arguments of a ButtonGroupKt.secondaryButtons call so that Compose can replay it when
 * it restarts the group. invoke takes the Composer, ignores the Integer except for a null check,
 * and returns Unit.
 */
package talnolor;

public final class SecondaryButtonsInvoker implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final ButtonConfig colors;
    public final ButtonConfig shape;
    public final ButtonConfig typography;
    public final int changedFlags;
    public final int flags;
    public SecondaryButtonsInvoker(androidx.compose.ui.f modifier, ButtonConfig colors, ButtonConfig shape, ButtonConfig typography, int changedFlags, int flags) {
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.typography = typography;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override // talnolor.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags has bit 0 ORed in before the update, which Compose uses to force this
        // restart to recompose. flags passes through unchanged.
        ButtonGroupKt.secondaryButtons(this.modifier, this.colors, this.shape, this.typography, composer, ComposeUpdateFlags.updateChangedFlags(this.changedFlags | 1), this.flags);
        return Unit.INSTANCE;
    }
}
