/*
 * Recomposition callback that re-renders SetComposables with the captured changed flags, which get
 * their lowest bit forced on and then pass through ChangedFlags.update. The second argument is
 * unboxed but its value is never used.
 */
package talnolor;

public final class ComposeSetAction implements BinaryFunction {
    public final int changed;

    public ComposeSetAction(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Integer) changedArg).intValue();
        SetComposables.render(ChangedFlags.update(this.changed | 1), composer);
        return UnitResult.VALUE;
    }
}
