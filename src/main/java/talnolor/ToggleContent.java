/*
 * Holds every argument of one ToggleItemKt.ToggleItemContent call so that the call can be repeated
 * with the r61 handed to invoke. invoke forwards the stored values in order, then the r61 and two
 * flag words, and returns l5d.a.
 */
package talnolor;

public final class ToggleContent implements x94 {
    public final androidx.compose.ui.f modifier;
    public final ItemRenderer params;
    public final ButtonIconTint icon;
    public final String text;
    public final boolean enabled;
    public final yi9 colors;
    public final Float weight;
    public final h94 onClick;
    public final int changedFlags1;
    public final int changedFlags2;

    public ToggleContent(
            androidx.compose.ui.f modifier,
            ItemRenderer params,
            ButtonIconTint icon,
            String text,
            boolean enabled,
            yi9 colors,
            Float weight,
            h94 onClick,
            int changedFlags1,
            int changedFlags2
    ) {
        this.modifier = modifier;
        this.params = params;
        this.icon = icon;
        this.text = text;
        this.enabled = enabled;
        this.colors = colors;
        this.weight = weight;
        this.onClick = onClick;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts fail if the first argument is not an r61 or the second is not an Integer; the
        // Integer's value is ignored.
        r61 composer = (r61) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set and passes through ChangedFlags.update;
        // changedFlags2 is forwarded raw.
        int i = changedFlags1 | 1;
        ToggleItemKt.ToggleItemContent(
                this.modifier,
                this.params,
                this.icon,
                this.text,
                this.enabled,
                this.colors,
                this.weight,
                this.onClick,
                composer,
                ChangedFlags.update(i),
                changedFlags2
        );
        return l5d.a;
    }
}
