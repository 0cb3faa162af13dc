/*
 * Holds the arguments of ProgressStyles.ProgressIndicator and replays that call with the composer
 * passed as the first argument, returning the unit value. The second argument is ignored.
 */
package talnolor;

public final class ComposableContentInvoker2 implements Invokable2 {
    public final ProgressState progressState;
    public final long color;
    public final androidx.compose.ui.f modifier;
    public final ImagePainter painter;
    public final Integer value;
    public final int changed;
    public final int defaults;

    public ComposableContentInvoker2(ProgressState progressState, long color, androidx.compose.ui.f modifier, ImagePainter painter, Integer value, int changed, int defaults) {
        this.progressState = progressState;
        this.color = color;
        this.modifier = modifier;
        this.painter = painter;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // The lowest bit is set on the captured changed flags before they pass through
        // ChangedFlags.update, so the replayed call gets flags derived from the original ones.
        int updatedFlags = ChangedFlags.update(this.changed | 1);
        ProgressStyles.ProgressIndicator(this.progressState, this.color, this.modifier, this.painter, this.value, composer, updatedFlags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
