/*
 * Semantics node that marks itself as a traversal group and publishes a scroll axis range. The
 * range is built from two providers that read this node, plus the enabled flag. The focused field
 * picks the axis: false sets the vertical range and true sets the horizontal one.
 */
package talnolor;

import androidx.compose.ui.Modifier;

/**
 * Semantik-Knoten, der den Scrollbereich für die horizontale oder vertikale Achse setzt.
 * */
public final class InputFieldModifierNode extends Modifier.Node implements SemanticsModifierNode {
    public ScrollState state;
    public boolean focused = false;
    public boolean enabled;

    @Override
    public final void applySemantics(SemanticsPropertyReceiver config) {
        SemanticsPropertiesKt.markTraversalGroup(config);
        final ScrollAxisRange axisRange = new ScrollAxisRange(
                new FloatValueSupplier(this),
                new ProgressHeightProvider(this),
                enabled);
        if (!focused) {
            config.set(SemanticsProperties.verticalScrollAxisRange, axisRange);
        } else {
            config.set(SemanticsProperties.horizontalScrollAxisRange, axisRange);
        }
    }
}
