/*
 * Picks the ripple color for a RippleNode from up to three sources in order: the node's own color,
 * then the current ripple configuration's color, then the current content color. The first source
 * whose value is not 16 is used.
 */
package talnolor;

public final class ColorResolver implements ColorProducer {

    public final RippleNode node;

    public ColorResolver(RippleNode node) {
        this.node = node;
    }

    @Override
    public final long invoke() {
        RippleNode node = this.node;
        long color = node.color.invoke();
        // 16 marks an unspecified color
        if (color == 16L) {
            RippleConfiguration rippleConfiguration = (RippleConfiguration) CompositionLocals.currentValueOf(node, RippleLocals.localRippleConfiguration);
            // A missing configuration, or one whose color is also 16, falls through to the content
            // color.
            if (rippleConfiguration != null) {
                color = rippleConfiguration.color;
                if (color != 16L) {
                    return color;
                }
            }
            color = ((Color) CompositionLocals.currentValueOf(node, ContentColorLocals.localContentColor)).value;
        }
        return color;
    }
}
