/*
 * Composable callback that captures a header config, a modifier and changed flags. When invoked
 * with a composer, it forwards them to HeaderKt.showHeaderConfig.
 */
package talnolor;

public final class ContentInvoker3 implements Function2 {

    public final ListItemInteractConfig modifier;
    public final androidx.compose.ui.f contentModifier;
    public final int changedFlags;

    public ContentInvoker3(ListItemInteractConfig modifier, androidx.compose.ui.f contentModifier, int changedFlags) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer1 = (Composer) composer;
        Integer num = (Integer) changedInt;
        num.intValue();
        // Bit 0 of the captured flags is forced on before they are updated. The second argument is
        // unboxed, so a null throws, but its value is never used.
        int i = ChangedFlags.updateChangedFlags(this.changedFlags | 1);

        HeaderKt.showHeaderConfig(modifier, this.contentModifier, composer1, i);
        return Unit.INSTANCE;
    }
}
