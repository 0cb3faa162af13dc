/*
 * Holds every argument of one sectionContent call so the call can be replayed as a Compose
 * function of (composer, changed int). Each invoke casts the composer and forwards the stored
 * scope, config, content, slider callback, lazy vector and flags unchanged.
 */
package talnolor;

public final class ComposeContentRenderer implements Function2 {
    public final LayoutScope scope;
    public final IVConSectionConfig viewConfig;
    public final ComposableLambdaImpl content;
    public final Function2 onSliderChange;
    public final Function0 lazyVector;
    public final int changed;
    public final int flags;

    public ComposeContentRenderer(LayoutScope layoutScope, IVConSectionConfig ivConSectionConfig, ComposableLambdaImpl composableContent, Function2 function2, Function0 function0, int i, int i2) {
        this.scope = layoutScope;
        this.viewConfig = ivConSectionConfig;
        this.content = composableContent;
        this.onSliderChange = function2;
        this.lazyVector = function0;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).getClass();
        // The value passed in is ignored. The stored changed mask, with bit 1 ORed in, is passed
        // through ChangedFlags.update and used as the changed argument.
        final int i = ChangedFlags.update(this.changed | 1);
        IVConSectionConfig viewConfig = this.viewConfig;
        ComposableLambdaImpl content = this.content;
        Function2 onSliderChange = this.onSliderChange;
        final Function0 lazyVector = this.lazyVector;
        int flags = this.flags;
        final LayoutScope scope = this.scope;
        SectionContentKt.sectionContent(scope, viewConfig, content, onSliderChange, lazyVector, composer2, i, flags);
        return Unit.INSTANCE;
    }
}
