/*
 * Wraps one render call of the receiver as a two-argument function, so a composer can run it again
 * later with the same captured icon, tint, painter, fraction, text, description, click handler and
 * change flags.
 */
package talnolor;

public final class ComposableStateWrapper implements Function2 {
    public final ComposableOwner $receiver;
    public final ButtonIcon $imageVector;
    public final ButtonIconTint $modifier;
    public final Painter $painter;
    public final Float $fraction;
    public final String $text;
    public final String $contentDescription;
    public final Function0 $onClick;
    public final int $changed;

    public ComposableStateWrapper(ComposableOwner composableOwner, ButtonIcon buttonIcon, ButtonIconTint buttonIconTint, Painter painter, Float fraction, String text, String contentDescription, Function0 onClick, int changed) {
        this.$receiver = composableOwner;
        this.$imageVector = buttonIcon;
        this.$modifier = buttonIconTint;
        this.$painter = painter;
        this.$fraction = fraction;
        this.$text = text;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the composer comes from the call; every other argument is the captured value, and
        // the change flags are passed with their lowest bit set through ChangedFlags.update.
        this.$receiver.render(this.$imageVector, this.$modifier, this.$painter, this.$fraction, this.$text, this.$contentDescription, this.$onClick, composer, ChangedFlags.update(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
