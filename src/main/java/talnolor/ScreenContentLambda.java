/*
 * Deferred call that, when invoked with a composer and an int, renders the captured scope and
 * three texts through the renderer and returns UnitValue.INSTANCE.
 */
package talnolor;

public final class ScreenContentLambda implements BinaryFunction {
    public final ScreenContentRenderer renderer;
    public final LayoutScope scope;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final int changed;

    public ScreenContentLambda(ScreenContentRenderer renderer, LayoutScope scope, String primaryText, String secondaryText, String tertiaryText, int changed) {
        this.renderer = renderer;
        this.scope = scope;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a UiComposer and obj2 a boxed Integer; the second one's value is unboxed and
        // then ignored.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on in the captured changed flags before ChangedFlags.update, e.g. 4
        // becomes 5; the incoming int plays no part.
        this.renderer.content(this.scope, this.primaryText, this.secondaryText, this.tertiaryText, composer, ChangedFlags.update(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
