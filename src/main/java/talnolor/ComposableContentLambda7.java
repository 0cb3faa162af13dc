/*
 * Function2 that, when called with a composer, re-invokes the section's showGroups with the
 * captured scope and state holder.
 */
package talnolor;

public final class ComposableContentLambda7 implements Function2 {
    public final NextGenMenuSection this$0;
    public final LayoutScope $modifier;
    public final MenuState stateHolder;
    public final int $changed;

    public ComposableContentLambda7(NextGenMenuSection nextGenMenuSection, LayoutScope columnScope, MenuState stateHolder, int changed) {
        this.this$0 = nextGenMenuSection;
        this.$modifier = columnScope;
        this.stateHolder = stateHolder;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        ComposerHandle composer = (ComposerHandle) composerValue;
        ((Integer) changedValue).intValue();
        // Sets the low bit of $changed before it goes through ChangedFlags.update.
        this.this$0.showGroups(this.$modifier, this.stateHolder, composer, ChangedFlags.update(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
