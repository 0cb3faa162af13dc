/*
 * Composable callback that renders section text with a stored modifier and label, taking a
 * composer and an integer argument that is ignored.
 */
package talnolor;

public final class ModifierTagLambda implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String label;
    public final int changedFlags;

    public ModifierTagLambda(androidx.compose.ui.f modifier, String label, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed flags are OR-ed with 1 before being passed on.
        EventsOverviewKt.SectionText(this.modifier, this.label, composer, ChangedFlags.update(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
