/*
 * Float point with an added scale factor and an integer order, both fixed at construction.
 */
package talnolor;

public final class ScaledPoint extends FloatPoint {
    public final float scale;
    public final int order;

    public ScaledPoint(float x, float y, float scale, int order) {
        super(x, y);
        this.scale = scale;
        this.order = order;
    }
}
