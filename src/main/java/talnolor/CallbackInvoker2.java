/*
 * Function2 that, when invoked with a Composer, redraws a variant surface through
 * VariantComponents.drawVariantSurface. It uses the content, transparency flag and two ints
 * captured at construction.
 */
package talnolor;

public final class CallbackInvoker2 implements Function2 {
    public final SurfaceContent $content;
    public final boolean $transparent;
    public final int $containerElevation;
    public final int $transparentElevation;

    public CallbackInvoker2(SurfaceContent content, boolean z, int i, int i2) {
        this.$content = content;
        this.$transparent = z;
        this.$containerElevation = i;
        this.$transparentElevation = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $containerElevation is OR-ed with 1 before ChangedFlags.update; the other captured
        // values pass through unchanged.
        VariantComponents.drawVariantSurface(this.$content, this.$transparent, composer, ChangedFlags.update(this.$containerElevation | 1), this.$transparentElevation);
        return Unit.INSTANCE;
    }
}
