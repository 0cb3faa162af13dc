/*
 * Replays a fieldContent call with a stored modifier, view model and content lambda, as a Compose
 * function of (composer, changed int).
 */
package talnolor;

public final class ComposeFieldInvoker implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final ScreenViewModel viewModel;
    public final ComposableLambdaImpl deliverData;
    public final int changed;
    public final int defaultFlags;

    public ComposeFieldInvoker(androidx.compose.ui.f modifier, ScreenViewModel viewModel, ComposableLambdaImpl content, int i, int i2) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.deliverData = content;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedValue).getClass();
        // Uses the stored changed mask with bit 1 set, not the incoming value, after running it
        // through ChangedFlags.update.
        final int i = ChangedFlags.update(this.changed | 1);
        ComposableLambdaImpl deliverData = this.deliverData;
        // The variable name aside, this is the stored defaultFlags, passed as fieldContent's last
        // argument.
        final int aircraftId = this.defaultFlags;
        androidx.compose.ui.f modifier = this.modifier;
        ScreenViewModel viewModel = this.viewModel;
        FieldContentKt.fieldContent(modifier, viewModel, deliverData, composer2, i, aircraftId);
        return Unit.INSTANCE;
    }
}
