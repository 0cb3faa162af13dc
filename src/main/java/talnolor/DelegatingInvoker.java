/*
 * Two-argument callback that holds every argument of one CardFooterContent call. When invoked, it
 * replays that call with the Composer it receives and returns Unit.
 */
package talnolor;

public final class DelegatingInvoker implements Function2 {
    public final Painter leadingIcon;
    public final String label;
    public final long color;
    public final FooterStyle style;
    public final String text;
    public final Painter trailingIcon;
    public final String contentDescription;
    public final Function0 onClick;
    /**
     * Raw flags from the caller; invoke passes them on only after setting the low bit.
     */
    public final int changed;

    public DelegatingInvoker(Painter leadingIcon, String label, long color, FooterStyle style, String text, Painter trailingIcon, String contentDescription, Function0 onClick, int changed) {
        this.leadingIcon = leadingIcon;
        this.label = label;
        this.color = color;
        this.style = style;
        this.text = text;
        this.trailingIcon = trailingIcon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on before the flags go through ChangedFlags.update. For example, a
        // stored value of 6 becomes 7, and a value of 7 stays 7.
        i = this.changed | 1;
        CardFooterKt.CardFooterContent(this.leadingIcon, this.label, this.color, this.style, this.text, this.trailingIcon, this.contentDescription, this.onClick, composer, ChangedFlags.update(i));
        return Unit.INSTANCE;
    }
}
