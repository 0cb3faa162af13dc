/*
 * Captures the arguments of a ScaffoldKt.render call so the call can be replayed later with only a
 * Composer supplied.
 */
package talnolor;

public final class ContentLambda5 implements Function2 {
    public final LayoutScope scope;
    public final float fraction;
    public final ComposableContent2 content;
    public final int changed;
    public final int defaults;

    public ContentLambda5(LayoutScope layoutScope, float f, ComposableContent2 composableContent2, int i, int i2) {
        this.scope = layoutScope;
        this.fraction = f;
        this.content = composableContent2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // On every replay, bit 0 of the captured changed flags is set and the result goes through
        // ChangedFlags.update. The defaults value passes through unchanged, and the second
        // argument is ignored.
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        ScaffoldKt.render(this.scope, this.fraction, this.content, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
