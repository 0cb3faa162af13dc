/*
 * Holds every argument of one FareCardKt2.FareCard call so that the call can be made again with
 * whatever r61 invoke receives. All fields are fixed at construction; invoke forwards them in the
 * same order, followed by the r61 and three flag words, and returns l5d.a.
 */
package talnolor;

public final class ChipContent implements x94 {
    public final androidx.compose.ui.f modifier;
    public final String label;
    public final yi9 colors;
    public final cg8 shape;
    public final String hint;
    public final yi9 contentColors;
    public final String iconKey;
    public final String prefix;
    public final String suffix;
    public final String caption;
    public final String tooltip;
    public final h94 onClick;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    public ChipContent(androidx.compose.ui.f modifier, String label, yi9 colors, cg8 shape, String hint, yi9 contentColors, String iconKey, String prefix, String suffix, String caption, String tooltip, h94 onClick, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.modifier = modifier;
        this.label = label;
        this.colors = colors;
        this.shape = shape;
        this.hint = hint;
        this.contentColors = contentColors;
        this.iconKey = iconKey;
        this.prefix = prefix;
        this.suffix = suffix;
        this.caption = caption;
        this.tooltip = tooltip;
        this.onClick = onClick;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an r61 and the second an Integer; the Integer is unboxed but
        // its value is not used.
        r61 composer = (r61) obj;
        ((Integer) obj2).intValue();
        // The first flag word gets its lowest bit forced on before ChangedFlags.update;
        // changedFlags2 goes through update as stored and changedFlags3 is passed raw.
        int i = changedFlags1 | 1;
        FareCardKt2.FareCard(this.modifier, this.label, this.colors, this.shape, this.hint, this.contentColors, this.iconKey, this.prefix, this.suffix, this.caption, this.tooltip, this.onClick, composer, ChangedFlags.update(i), ChangedFlags.update(changedFlags2), changedFlags3);
        return l5d.a;
    }
}
