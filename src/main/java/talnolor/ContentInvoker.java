/*
 * Composable body passed as a Function2. It ignores the integer argument, calls ErrorBanner with
 * the stored holder, text and flags, and returns Unit.a.
 */
package talnolor;

public final class ContentInvoker implements Function2 {

    public final BodyScope viewHolder;
    public final CharSequence text;
    public final int flags;

    public ContentInvoker(BodyScope viewHolder, CharSequence text, int flags) {
        this.viewHolder = viewHolder;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Bit 1 is set on the stored flags before updateChangedFlags converts them for the nested
        // call.
        ErrorBannerKt.ErrorBanner(viewHolder, text, composer, ComposeUpdateFlags.updateChangedFlags(flags | 1));
        return Unit.a;
    }
}
