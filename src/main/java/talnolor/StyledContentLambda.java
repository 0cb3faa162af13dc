/*
 * Composable content for event details: unless the skip check applies, it renders an
 * EventDetailsContent for the fragment inside ThemeWrapper.ApplyTheme.
 */
package talnolor;

import de.talnolor.style.ThemeWrapper;

public final class StyledContentLambda implements Function2 {
    public final EventDetailsFragment content;

    public StyledContentLambda(EventDetailsFragment eventDetailsFragment) {
        this.content = eventDetailsFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Low two bits equal to 2 together with composer.s() returning true lead to composer.w()
        // instead of content.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.s()) {
            composer.w();
        } else {
            ThemeWrapper.ApplyTheme(null, null, ComposableLambdaKt.b(711259100, new EventDetailsContent(this.content), composer), composer, 384);
        }
        return Unit.a;
    }
}
