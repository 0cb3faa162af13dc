/*
 * Captures the arguments of one LabeledImage call so the same call can be run again with a
 * supplied Composer. invoke ignores the passed change value apart from a null check. It then calls
 * LabeledImage with the stored painter, sizes, label, click handler, adjusted flags and tag.
 */
package talnolor;

public final class ComposeCallWrapper implements Function2 {
    public final Painter state;
    public final float minWidth;
    public final float minHeight;
    public final String label;
    public final Function0 onClick;
    public final int flags;
    public final int tag;

    public ComposeCallWrapper(Painter painter, float minWidth, float minHeight, String label, Function0 onClick, int flags, int tag) {
        this.state = painter;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        ((Integer) changed).getClass();
        // Bit 1 is forced on before the stored flags go through updateFlags.
        int updatedFlags = ChangedFlags.updateFlags(flags | 1);
        LabeledImageKt.LabeledImage(this.state, this.minWidth, this.minHeight, this.label, this.onClick, composer, updatedFlags, this.tag);
        return Unit.INSTANCE;
    }
}
