/*
 * Measure result whose width, height and alignment-line map are fixed in the constructor and
 * returned unchanged by the getters.
 */
package talnolor;

import java.util.Map;

public final class FixedMeasureResult implements ResultData {
    public final int width;
    public final int height;
    public final Map<AlignmentKey, Integer> alignmentLines;

    /**
     * The raw Map is stored in the typed field as is, so its keys and values are not checked here.
     */
    public FixedMeasureResult(int width, int height, Map alignmentLines) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    /**
     * Placing children does nothing for this result.
     */
    public final void placeChildren() {
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * No rulers are offered: callers get null, not a function.
     */
    public final UnaryFunction<Object, UnitValue> getRulers() {
        return null;
    }

    public final int getWidth() {
        return this.width;
    }

    public final Map<AlignmentKey, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }
}
