/*
 * Captures every argument of a TextLabel call so that Compose can re-run it as a restartable
 * lambda. The invoke method takes the Composer and an Integer, replays TextLabel with the stored
 * values, and returns Unit.
 */
package talnolor;

public final class ComposableLambdaWithArgs implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final ButtonSize state;
    public final ButtonVariant callbacks;
    public final Painter theme;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final Float alpha;
    public final ColorSet shapeStyle;
    public final int flags;
    public final Function0 textStyle;
    /**
     * Bit flags from the original call site. They are passed through
     * ComposeUpdateFlags.updateChangedFlags before the call is replayed.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;
    public ComposableLambdaWithArgs(androidx.compose.ui.f modifier, ButtonSize state, ButtonVariant callbacks, Painter theme, String title, String subtitle, String hint, Float alpha, ColorSet shapeStyle, int flags, Function0 textStyle, int changedFlags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.callbacks = callbacks;
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.alpha = alpha;
        this.shapeStyle = shapeStyle;
        this.flags = flags;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override // talnolor.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs bit 0 into the changed flags, which Compose-generated restart lambdas use to force
        // the restarted call to recompose. The default flags pass through unchanged, and
        // extraFlags is passed as is.
        TextLabelKt.TextLabel(this.modifier, this.state, this.callbacks, this.theme, this.title, this.subtitle, this.hint, this.alpha, this.shapeStyle, this.flags, this.textStyle, composer, ComposeUpdateFlags.updateChangedFlags(this.changedFlags | 1), ComposeUpdateFlags.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
