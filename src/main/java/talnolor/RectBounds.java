/*
 * Holds a region of a BitGrid as four corner points plus its axis-aligned edges. When one side
 * lacks a point, the constructor builds that side's two points on the image edge, using the other
 * side's y values. When both sides lack a point, it throws the shared MissingPointException. The
 * copy constructor takes over every field as it is, sharing the point objects.
 */
package talnolor;

public final class RectBounds {
    public final BitGrid source;
    public final ImagePoint topLeft;
    public final ImagePoint bottomLeft;
    public final ImagePoint topRight;
    public final ImagePoint bottomRight;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public RectBounds(BitGrid source, ImagePoint topLeft, ImagePoint bottomLeft, ImagePoint topRight, ImagePoint bottomRight) throws MissingPointException {
        // Despite its name, topLeftNull is true when either point on the left is null;
        // topRightNull does the same for the right.
        boolean topLeftNull = topLeft == null || bottomLeft == null;
        boolean topRightNull = topRight == null || bottomRight == null;
        if (topLeftNull && topRightNull) {
            throw MissingPointException.INSTANCE;
        }
        if (topLeftNull) {
            // Example: topRight (50,10) and bottomRight (52,80) give left points (0,10) and
            // (0,80).
            topLeft = new ImagePoint(0, topRight.y);
            bottomLeft = new ImagePoint(0, bottomRight.y);
        } else if (topRightNull) {
            // The right edge is the last column; a grid 100 wide gives x = 99.
            topRight = new ImagePoint(source.width - 1, topLeft.y);
            bottomRight = new ImagePoint(source.width - 1, bottomLeft.y);
        }
        this.source = source;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // left is the smaller x of the left pair and right the larger x of the right pair; the int
        // cast drops any fraction.
        int minX = (int) Math.min(topLeft.x, bottomLeft.x);
        this.left = minX;
        int maxX = (int) Math.max(topRight.x, bottomRight.x);
        this.right = maxX;
        // top comes from the two top points and bottom from the two bottom points, so a tilted
        // region still gets an enclosing box.
        int minY = (int) Math.min(topLeft.y, topRight.y);
        this.top = minY;
        int maxY = (int) Math.max(bottomLeft.y, bottomRight.y);
        this.bottom = maxY;
    }

    public RectBounds(RectBounds other) {
        this.source = other.source;
        this.topLeft = other.topLeft;
        this.bottomLeft = other.bottomLeft;
        this.topRight = other.topRight;
        this.bottomRight = other.bottomRight;
        this.left = other.left;
        this.right = other.right;
        this.top = other.top;
        this.bottom = other.bottom;
    }
}
