/*
 * Composable content callback that draws a menu section's groups. Invoking it with a Composer
 * calls showGroups with the layout scope, anchor modifier and changed flags captured at
 * construction.
 */
package talnolor;

public final class ContentLambda10 implements Function2 {
    public final LayoutScope layoutScope;
    public final AnchorModifier horizontalAnchorModifier;
    public final int changed;
    public final NextGenMenuSection section;

    public ContentLambda10(NextGenMenuSection section, LayoutScope layoutScope, AnchorModifier horizontalAnchorModifier, int changed) {
        this.section = section;
        this.layoutScope = layoutScope;
        this.horizontalAnchorModifier = horizontalAnchorModifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the captured changed value before ChangedFlags.update; for
        // example, 4 becomes 5.
        int flags = ChangedFlags.update(this.changed | 1);
        this.section.showGroups(this.layoutScope, this.horizontalAnchorModifier, composer, flags);
        return Unit.INSTANCE;
    }
}
