package talnolor;

/**
 * A specialized version of {@link Point2} that also holds a radius.
 */
public final class PointWithRadius extends Point2 {

    /**
     * Stored exactly as given; this class does no range or sign check on it.
     */
    public final float radius;

    public PointWithRadius(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

}
