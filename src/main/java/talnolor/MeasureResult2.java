/*
 * Carries a measured layout result: the width, height and alignment lines as given, plus a
 * placement block that placeChildren runs against the owner node's layout adapter.
 */
package talnolor;

import java.util.Map;

public final class MeasureResult2 implements ResultData {
    public final UnaryFunction<ScalableLayout.PlacementScope, UnitValue> content;
    public final int height;
    public final Map<AlignmentLine, Integer> alignmentLines;
    public final int width;
    public final LayoutOwner owner;

    public MeasureResult2(int width, int height, Map<AlignmentLine, Integer> alignmentLines, UnaryFunction<ScalableLayout.PlacementScope, UnitValue> content, LayoutOwner owner) {
        this.content = content;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void placeChildren() {
        // The adapter is read from owner.node at call time, so placement uses whichever adapter
        // the node holds then.
        ViewLayoutAdapter layoutAdapter = this.owner.node.layoutAdapter;
        UnaryFunction<ScalableLayout.PlacementScope, UnitValue> block = this.content;
        block.invoke(layoutAdapter);
    }

    @Override
    public final UnaryFunction<Object, UnitValue> getRulers() {
        // No rulers are provided; this always returns null.
        return null;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
