/*
 * Recomposition callback that draws column content again inside the card scope. It reuses the
 * content and change flags captured when the callback was created.
 */
package talnolor;

public final class ComposeBlock implements Function2 {
    public final CardColumnScope $this_RouteCard;
    public final ComposableContent2 $content;
    public final int $$changed;

    public ComposeBlock(CardColumnScope columnScope, ComposableContent2 composableContent2, int i) {
        this.$this_RouteCard = columnScope;
        this.$content = composableContent2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The captured flags get bit 1 ORed in before they go through updateChangedFlags.
        SurfaceComposables.ColumnContent(this.$this_RouteCard, this.$content, composer, ChangedFlags.updateChangedFlags(1 | this.$$changed));
        return Unit.INSTANCE;
    }
}
