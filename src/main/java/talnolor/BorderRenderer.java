/*
 * Wraps a captured call to ColorShapeRenderer.drawColorShape as a two-argument function that takes
 * a Composer. Each call replays the stored width, height and flags.
 */
package talnolor;

public final class BorderRenderer implements Function2 {
    public final ColorShapeRenderer renderer;
    public final float width;
    public final float height;
    public final int changed;

    public BorderRenderer(ColorShapeRenderer renderer, float width, float height, int changed) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // The stored flags are OR-ed with 1 and passed through lha.a before drawing. The integer
        // second argument does not change what is drawn.
        int flags = lha.a(changed | 1);
        renderer.drawColorShape(width, height, composer, flags);
        return Unit.a;
    }
}
