/*
 * A Compose lambda that takes a Composer and change flags and renders a flyout inside the app
 * theme. It skips its body when the flags allow it and the composer is skipping. Otherwise it
 * remembers an int state that starts at 0 across recompositions. It then passes that state, the
 * flyout, the content, the footer and the animated and enabled flags to the inner content lambda.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;

public final class ComposeFlyoutContent implements Function2 {
    public final ComposeFlyout flyout;
    public final boolean animated;
    public final ComposableContent content;
    public final boolean enabled;
    public final ComposableContent footer;
    public ComposeFlyoutContent(ComposeFlyout composeFlyout, boolean z, ComposableContent composableContent, boolean z2, ComposableContent composableContent2) {
        this.flyout = composeFlyout;
        this.animated = z;
        this.content = composableContent;
        this.enabled = z2;
        this.footer = composableContent2;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping happens only when the low two bits of the flags equal 2, as with 6 & 3 = 2, and
        // the composer also reports skipping.
        if ((((Number) obj2).intValue() & 0x3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1671815826);
            Object remembered = composer.rememberedValue();
            // The Empty sentinel means nothing has been remembered yet. In that case the state is
            // created once and stored, and later compositions reuse the same object.
            if (remembered == Composer.Companion.Empty) {
                Object observableValue = IntStateFactory.mutableIntStateOf(0);
                composer.updateRememberedValue(observableValue);
                remembered = observableValue;
            }
            IntValueProperty intState = (IntValueProperty) remembered;
            composer.endReplaceGroup();
            AppTheme.ThemedContent(ComposableLambdas.rememberLambda(-919485941, new ComposeFlyoutInnerContent(this.flyout, this.animated, intState, this.content, this.enabled, this.footer), composer), composer, 0x6);
        }
        return Unit.INSTANCE;
    }
}
