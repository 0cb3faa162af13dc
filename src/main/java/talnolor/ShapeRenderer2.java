package talnolor;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Basis für Renderer, die die Leinwand vor dem Zeichnen einer Indikatorform vorbereiten.
 * */
public abstract class ShapeRenderer2<S extends ProgressSpec> {

    public S state;

    /**
     * Scales, rotates and clips the canvas to the bounds and updates the renderer's drawing parameters.
     *
     * @param canvas The canvas to draw into
     * @param bounds The destination bounds
     * @param alpha  Fraction applied to the track thickness and corner radius, and to the drawn
     *               length while hiding
     * @param start  true while the show animation is running
     * @param end    true while the hide animation is running
     */
    public final void draw(Canvas canvas, Rect bounds, float alpha,
                           boolean start, boolean end) {
        state.validate();
        // Works only when this is a CircularShapeRenderer; any other subclass throws
        // ClassCastException.
        CircularShapeRenderer renderer = (CircularShapeRenderer) this;
        // Separate x and y scales map the spec size onto the bounds; e.g. width 96 with size 48
        // gives 2.
        float scale = (float) bounds.width() / renderer.getSize();
        float scale1 = (float) bounds.height() / renderer.getSize();
        CircularSpec params = renderer.state;
        float offset = params.indicatorSize / 2.0f + params.indicatorInset;

        // Move the origin to the center and rotate so that drawing starts at the top
        canvas.translate(bounds.left + offset * scale, bounds.top + offset * scale1);
        canvas.rotate(-90);

        canvas.scale(scale, scale1);
        // A nonzero direction mirrors across the rotated axis and so reverses the drawing
        // direction.
        if (params.direction != 0) {
            canvas.scale(1, -1);
        }


        canvas.clipRect(-offset, -offset, offset, offset);

        // The stroke cap is used only when the corner radius covers half the track, e.g. thickness
        // 8 with radius 4 or more.
        renderer.useStrokeCap = params.trackThickness / 2 <= params.cornerRadius;


        renderer.displayedTrackThickness = params.trackThickness * alpha;
        // The radius is capped at half the thickness: thickness 8, radius 6 and alpha 0.5 give 2.
        renderer.displayedCornerRadius = Math.min(params.trackThickness / 2, params.cornerRadius) * alpha;

        renderer.adjustedRadius = (params.indicatorSize - params.trackThickness) / 2f;
        // During the show/hide animations the radius grows or shrinks with the animation fraction
        if (start || end) {
            if ((start && params.showAnimation == 2) || (end && params.hideAnimation == 1)) {
                // With thickness 8 and alpha 0.25, the radius moves by (1 - 0.25) * 8 / 2 = 3.
                renderer.adjustedRadius += ((1 - alpha) * params.trackThickness) / 2f;
            } else if ((start && params.showAnimation == 1) || (end && params.hideAnimation == 2)) {
                renderer.adjustedRadius -= ((1 - alpha) * params.trackThickness) / 2f;
            }
        }

        // Only hide animation 3 shortens the drawn length; every other case draws the full length.
        if (end && params.hideAnimation == 3) {
            renderer.displayedFraction = alpha;
        } else {
            renderer.displayedFraction = 1f;
        }
    }


    public static final class RenderParams {

        public float alpha;
        public float strokeWidth;
        public int radius;
        public int color;
    }
}
