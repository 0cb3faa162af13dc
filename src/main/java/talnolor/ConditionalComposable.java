/*
 * Composable lambda that skips its work when the Compose runtime reports nothing changed.
 * Otherwise it draws ContentLayout with the headline style, but only when showPreviewError is
 * true.
 */
package talnolor;

/**
 * Emits the wrapped content only when {@link #showPreviewError} is set.
 */
public final class ConditionalComposable implements Function2 {

    public final boolean showPreviewError;

    public ConditionalComposable(boolean showPreviewError) {
        this.showPreviewError = showPreviewError;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Number) o1).intValue();

        // The low two bits of the changed mask equal to 2, together with getSkipping, mean the
        // inputs are unchanged; for example, mask 6 gives 6 & 3 = 2.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (!showPreviewError) return Unit.INSTANCE;

        ContentLayoutKt.ContentLayout(
                null,
                null,
                HeadlineComposables.headlineStyle,
                composer,
                384,
                3
        );

        return Unit.INSTANCE;
    }
}
