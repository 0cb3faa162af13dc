/*
 * Outline factory that ignores size, query and density and always returns a path outline of the
 * one stored shape.
 */
package talnolor;

public final class FixedOutlineFactory implements OutlineFactory {
    public final OutlinePath shape;

    public FixedOutlineFactory(OutlinePath shape) {
        this.shape = shape;
    }

    @Override
    public final ShapeOutline createOutline(long size, RequestQuery requestQuery, DensityScope densityScope) {
        return new ShapeOutline.PathOutline(this.shape);
    }
}
