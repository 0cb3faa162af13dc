/*
 * Geometry helpers over a BitMatrix. They move points outward from a center, step between two
 * points, check that a point lies on the grid, and count colour changes along the straight line
 * between two grid points.
 */
package talnolor;

public final class LineOfSightChecker {

    public final BitMatrix grid;
    public final RectangleDetector lineTracer;

    public LineOfSightChecker(BitMatrix bitMatrix) throws SilentException {
        this.grid = bitMatrix;
        this.lineTracer = new RectangleDetector(bitMatrix);
    }

    /**
     * Moves the point one unit further from the center on each axis; a coordinate equal to the
     * center moves in the positive direction. For example, (5, 5) with center (3, 7) becomes (6,
     * 4).
     */
    public static Point2 offsetAwayFrom(Point2 point1, float centerX, float centerY) {
        float y;
        float x = point1.x;
        float f3 = (point1.x >= centerX ? 1.0f : -1.0f) + x;
        if (point1.y >= centerY) {
            y = 1.0f;
        } else {
            y = -1.0f;
        }
        return new Point2(f3, point1.y + y);
    }

    /**
     * Returns the point 1/(i+1) of the way from point1 to point2. With i = 0 the result is point2;
     * from (0, 0) to (4, 8) with i = 1 it is (2, 4).
     */
    public static Point2 interpolate(Point2 point1, Point2 point2, int i) {
        return new Point2(point1.x + ((point2.x - point1.x) / ((float) (i + 1))), point1.y + ((point2.y - point1.y) / ((float) (i + 1))));
    }

    /**
     * x may be 0, but y must be strictly above 0, and both must be below the grid width and
     * height.
     */
    public final boolean isInBounds(Point2 point) {
        float f = point.x;
        if (f < 0.0f || f >= ((float) this.grid.width)) {
            return false;
        }
        float f2 = point.y;
        if (f2 <= 0.0f || f2 >= ((float) this.grid.height)) {
            return false;
        }
        return true;
    }

    /**
     * Bresenham walk from point1 toward point2 on truncated integer coordinates, counting how
     * often the cell colour changes; the end cell itself is never sampled.
     */
    public final int countTransitions(Point2 point1, Point2 point2) {
        int fromX = (int) point1.x;
        int fromY = (int) point1.y;
        int toX = (int) point2.x;
        int toY = (int) point2.y;
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Walk along the longer axis so every step covers one cell.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at minus half of dx centres the minor-axis steps along the line.
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = this.grid.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int y = fromY;
        for (int x = fromX; x != toX; x += xStep) {
            boolean isBlack = this.grid.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // If the minor axis has already reached its target, the walk stops early and
                // returns the count so far.
                if (y == toY) {
                    return transitions;
                }
                y += yStep;
                error -= dx;
            }
        }
        return transitions;
    }
}
