/*
 * Recomposition callback that redraws the fare card from its captured config. The captured changed
 * flags get their lowest bit forced on and pass through ChangedFlags.update before the call. The
 * second argument is unboxed, but its value is otherwise ignored.
 */
package talnolor;

public final class RecomposeAction implements BinaryFunction {
    public final FareCardPriceConfig config;
    public final int changed;

    public RecomposeAction(FareCardPriceConfig fareCardPriceConfig, int changed) {
        this.config = fareCardPriceConfig;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Integer) changedArg).intValue();
        int flags = ChangedFlags.update(this.changed | 1);
        FareCardKt.FareCardFromConfig(this.config, composer, flags);
        return UnitResult.VALUE;
    }
}
