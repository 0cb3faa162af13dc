/*
 * Builds a corner path with one arc and one line: it resets the path at (0, factor*size) with
 * angles 180 and 90, then draws a line to (factor*size, 0).
 */
package talnolor;

public final class ArcPathShape extends CornerShape {
    public ArcPathShape() {
    }

    @Override
    public final void buildCornerPath(EdgePath pathParser, float factor, float size) {
        pathParser.reset(0f, factor * size, 180f, 90f);
        float sin90 = (float) (Math.sin(Math.toRadians(90f)) * factor * size);
        pathParser.lineTo(sin90, (float) (Math.sin(Math.toRadians(0f)) * factor * size));
    }
}
