/*
 * Draws the four overscroll edge effects over a node, after the node's content has been drawn.
 * Each effect is rotated and shifted so that one EdgeEffect drawing routine serves every edge. The
 * overscroll state learns the current size before drawing. It is asked to invalidate when any
 * effect reports that it still needs more frames.
 */
package talnolor;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class EdgeEffectDrawer extends InspectableNode implements DrawingModifier {
    public final OverscrollState state;
    public final EdgeEffectSet edgeEffects;
    public final PaddingHolder paddingValues;

    public EdgeEffectDrawer(OverscrollState state, EdgeEffectSet edgeEffects, PaddingHolder paddingValues, NoOpLambda noOpLambda) {
        super(noOpLambda);
        this.state = state;
        this.edgeEffects = edgeEffects;
        this.paddingValues = paddingValues;
    }

    /**
     * Saves the canvas, rotates it by the given degrees, and translates by the packed offset in
     * the rotated frame. It then draws and restores to the saved count, so later drawing is
     * unaffected. The returned flag is EdgeEffect.draw's own: true while the effect still
     * animates.
     */
    public static final boolean drawEdgeEffect(float f, long j, EdgeEffect edgeEffect, Canvas canvas) {
        int save = canvas.save();
        canvas.rotate(f);
        canvas.translate(Offset.getX(j), Offset.getY(j));
        boolean draw = edgeEffect.draw(canvas);
        canvas.restoreToCount(save);
        return draw;
    }

    @Override
    public final void drawEdgeEffects(DelegatingDrawScope delegatingDrawScope) {
        CanvasDrawScope drawScope = delegatingDrawScope.drawScope;
        long size = drawScope.getSize();
        OverscrollState overscrollState = this.state;
        overscrollState.updateSize(size);
        // An empty size draws the content only, with no effect drawn and no invalidation
        // requested.
        if (Sizes.isEmpty(drawScope.getSize())) {
            delegatingDrawScope.drawContent();
            return;
        }
        delegatingDrawScope.drawContent();
        overscrollState.redrawSignal.getValue();
        Canvas asAndroidCanvas = CanvasHolder.asAndroidCanvas(drawScope.drawContext.getCanvas());
        EdgeEffectSet effects = this.edgeEffects;
        Padding padding = this.paddingValues.padding;
        boolean needsInvalidate;
        if (EdgeEffectSet.isActive(effects.leftEffect)) {
            EdgeEffect effect = effects.getOrCreateLeftEffect();
            needsInvalidate = drawEdgeEffect(270.0f, Offsets.of(-Sizes.getHeight(drawScope.getSize()), delegatingDrawScope.toPx(padding.left(delegatingDrawScope.getLayoutDirection()))), effect, asAndroidCanvas);
        } else {
            needsInvalidate = false;
        }
        if (EdgeEffectSet.isActive(effects.topEffect)) {
            EdgeEffect effect = effects.getOrCreateTopEffect();
            // The draw call sits to the left of ||, so every active effect is drawn even when an
            // earlier one has already set the flag.
            needsInvalidate = drawEdgeEffect(0.0f, Offsets.of(0.0f, delegatingDrawScope.toPx(padding.top())), effect, asAndroidCanvas) || needsInvalidate;
        }
        if (EdgeEffectSet.isActive(effects.rightEffect)) {
            EdgeEffect effect = effects.getOrCreateRightEffect();
            // The width is rounded to whole pixels here. For a width of 1080.4 and zero right
            // padding, the offset after the 90-degree turn is (0, -1080).
            int width = MathUtils.roundToInt(Sizes.getWidth(drawScope.getSize()));
            needsInvalidate = drawEdgeEffect(90.0f, Offsets.of(0.0f, delegatingDrawScope.toPx(padding.right(delegatingDrawScope.getLayoutDirection())) + -(float) width), effect, asAndroidCanvas) || needsInvalidate;
        }
        if (EdgeEffectSet.isActive(effects.bottomEffect)) {
            EdgeEffect effect = effects.getOrCreateBottomEffect();
            float px = delegatingDrawScope.toPx(padding.bottom());
            needsInvalidate = drawEdgeEffect(180.0f, Offsets.of(-Sizes.getWidth(drawScope.getSize()), -Sizes.getHeight(drawScope.getSize()) + px), effect, asAndroidCanvas) || needsInvalidate;
        }
        if (needsInvalidate) {
            overscrollState.invalidateOverscroll();
        }
    }
}
