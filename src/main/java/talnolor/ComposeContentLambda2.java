/*
 * Captures every argument of a LinkComponent.Link call so the call can be replayed with a composer
 * later. On invoke the incoming changed value is used only for a cast to Integer, which throws if
 * it is null or another type, and the flags are recomputed from the captured ones.
 */
package talnolor;

public final class ComposeContentLambda2 implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String text;
    public final LinkPainter painter;
    public final ButtonIcon buttonIcon;
    public final ButtonIconTint iconTint;
    public final ExternalTransitProvider transitProvider;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeContentLambda2(androidx.compose.ui.f modifier, String text, LinkPainter painter, ButtonIcon buttonIcon, ButtonIconTint iconTint, ExternalTransitProvider transitProvider, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.painter = painter;
        this.buttonIcon = buttonIcon;
        this.iconTint = iconTint;
        this.transitProvider = transitProvider;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The captured flags get their low bit set before ChangedFlags.update; e.g. a captured 4
        // is passed on as update(5), while a captured 5 stays update(5).
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        LinkComponent.Link(this.modifier, this.text, this.painter, this.buttonIcon, this.iconTint, this.transitProvider, onClick, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
