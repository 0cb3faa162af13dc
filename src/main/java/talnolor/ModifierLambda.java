/*
 * Recomposition lambda that calls TextItemComposable.content again with the captured modifier,
 * text and defaults mask. It uses the Composer passed as the first argument and derives the
 * changed flags from the captured value through ChangedFlags.update.
 */
package talnolor;

public final class ModifierLambda implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String text;
    public final int changed;
    public final int defaults;

    public ModifierLambda(androidx.compose.ui.f fVar, String str, int i, int i2) {
        modifier = fVar;
        text = str;
        changed = i;
        defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = ChangedFlags.update(changed | 1);
        String str = this.text;
        TextItemComposable.content(this.modifier, str, (Composer) obj, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
