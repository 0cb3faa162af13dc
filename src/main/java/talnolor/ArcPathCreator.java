package talnolor;

import android.graphics.Path;

/**
 * This checks the coordinates and draws an arc.
 *
 * The algorithm basically draws a perpendicular line from the center of the line
 * at a distance calculated to match the desired radius angle.
 */
public final class ArcPathCreator extends PathCreator {
    /**
     * Not used by the shown code.
     */
    public static final float TAN_35_DEGREES = (float) Math.tan(Math.toRadians(35.0));
    public float radiusA;
    public float radiusB;
    public float radiusC;

    /**
     * Accepts 0 to 90 inclusive; e.g. 90 gives tan 45 = 1.
     */
    public static float tanOfHalfAngle(float desiredAngle) {
        if (desiredAngle < 0 || desiredAngle > 90) {
            throw new IllegalArgumentException("Arc must be between 0 and 90 degrees");
        }
        return (float) Math.tan(Math.toRadians(desiredAngle / 2));
    }

    /**
     * Creates the arc.
     */
    @Override
    public final Path createPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);

        float dX = endX - startX;
        float dY = endY - startY;
        float sqrDist = (dX * dX) + (dY * dY);
        float cX = (startX + endX) / 2f;
        float cY = (startY + endY) / 2f;

        final float r1 = 0.25f;
        // A quarter of the squared length equals the squared half length; e.g. a 10 px line gives
        // 25.
        float halfSqrDist = r1 * sqrDist;

        boolean startGreaterEnd = startY > endY;
        float ccX = startX;
        float ccY = startY;
        float rad;
        // The control point is placed according to whichever axis dominates the line, using
        // radiusB for mostly vertical lines and radiusA otherwise.
        if (Math.abs(dX) < Math.abs(dY)) {
            // dY is non zero here because its magnitude exceeds that of dX.
            float b = sqrDist / (2 * dY);
            if (startGreaterEnd) {
                ccX = endX;
                ccY = endY + Math.abs(b);
            } else {
                ccY += Math.abs(b);
            }
            rad = radiusB;
        } else {
            // dX is zero here only when start and end coincide, in which case the offset is 0.
            float b = dX == 0f ? 0f : sqrDist / (2 * dX);
            if (startGreaterEnd) {
                ccX += b;
            } else {
                ccX = endX;
                ccX -= b;
                ccY = endY;
            }
            rad = radiusA;
        }
        // Minimum squared distance of the control point from the midpoint, as half length times
        // radius squared.
        float desiredSqrDist = halfSqrDist * rad * rad;

        // vector from the control point to the center of the line
        float tangentX = cX - ccX;
        float tangentY = cY - ccY;
        float currSqrDist = (tangentX * tangentX) + (tangentY * tangentY);
        // radiusC sets the upper bound in the same units.
        float maxSqrDist = halfSqrDist * radiusC * radiusC;

        float fixDist = 0f;
        // Clamps the distance into the range from desired to maximum; inside the range fixDist
        // stays 0 and the point is kept.
        if (currSqrDist < desiredSqrDist) {
            fixDist = desiredSqrDist;
        } else if (currSqrDist > maxSqrDist) {
            fixDist = maxSqrDist;
        }

        if (fixDist != 0) {
            // move the control point along the perpendicular to the clamped distance
            float v2sqrtF = (float) Math.sqrt(fixDist / currSqrDist);
            ccX = WorkSpecMapper.mapLinear(ccX, cX, v2sqrtF, cX);
            ccY = WorkSpecMapper.mapLinear(ccY, cY, v2sqrtF, cY);
        }

        // Both Bezier handles sit halfway towards the control point, which rounds the curve more
        // softly than a quadratic through it.
        path.cubicTo((startX + ccX) / 2f, (startY + ccY) / 2f, (ccX + endX) / 2f, (ccY + endY) / 2f, endX, endY);
        return path;
    }

    public ArcPathCreator() {
        super(0);
    }
}
