/*
 * Implements a drawing layer on top of one platform RenderNode, created together with the layer.
 * Getters read the node directly, while most setters pass through small helper classes that each
 * apply one property. recordDrawing fills the node's display list by running a draw block against
 * the holder's canvas. drawOn then replays that list into a target canvas, and discardDisplayList
 * drops it again.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;

public final class RenderNodeLayer implements LayerRenderNode {

    /**
     * Created once per layer and never replaced; every method acts on it.
     */
    public final RenderNode node = RenderNodeCreator.create();

    @Override
    public final void setTranslationX(float f) {
        RenderNodeTranslationX.set(node, f);
    }

    @Override
    public final void setTranslationY(float f) {
        RenderNodeTranslationY.set(node, f);
    }

    @Override
    public final void setAmbientShadowColor(int i) {
        RenderNodeApiHelper.setAmbientShadowColor(node, i);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return RenderNodeOverlap.hasOverlappingRendering(node);
    }

    @Override
    public final boolean isClipToBounds() {
        return node.getClipToBounds();
    }

    @Override
    public final int getTop() {
        return node.getTop();
    }

    @Override
    public final void setBlendMode(int i) {
        RenderNodeBlendMode.set(node, i);
    }

    @Override
    public final int getRight() {
        return node.getRight();
    }

    @Override
    public final boolean isClipToOutline() {
        return node.getClipToOutline();
    }

    @Override
    public final void setUseCompositingLayer(boolean z) {
        RenderNodeCompositingLayer.set(node, z);
    }

    @Override
    public final void recordDrawing(CanvasHolder canvasHolder, GraphicsPath clipPath, LayerDrawBlock drawBlock) {
        // beginRecording returns a canvas that captures drawing commands into the node instead of
        // drawing them.
        RecordingCanvas beginRecording = node.beginRecording();
        AndroidCanvas androidCanvas = canvasHolder.androidCanvas;
        // The holder's current canvas is kept so it can be put back once recording ends; until
        // then, anything drawn through the holder goes into the node.
        Canvas canvas = androidCanvas.canvas;
        androidCanvas.canvas = beginRecording;
        // Restrict drawing to the clip path while the block runs
        if (clipPath != null) {
            // Saving before clipping lets restore remove the clip, so the clip does not stay on
            // the recording canvas after the block has run.
            androidCanvas.save();
            androidCanvas.clipPath(clipPath, 1);
        }
        drawBlock.invoke(androidCanvas);
        if (clipPath != null) {
            androidCanvas.restore();
        }
        // The holder gets its old canvas back before endRecording, so it never keeps pointing at
        // the finished recording canvas.
        canvasHolder.androidCanvas.canvas = canvas;
        node.endRecording();
    }

    @Override
    public final void setSpotShadowColor(int i) {
        RenderNodeSpotShadowColor.set(node, i);
    }

    @Override
    public final void getMatrix(Matrix matrix) {
        node.getMatrix(matrix);
    }

    @Override
    public final float getElevation() {
        return node.getElevation();
    }

    @Override
    public final void setCameraDistance(float f) {
        RenderNodeCameraDistance.set(node, f);
    }

    @Override
    public final int getHeight() {
        return node.getHeight();
    }

    @Override
    public final void clearRenderEffect() {
        // RenderEffect exists only from API 31, so on older devices this does nothing.
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            RenderEffectHelper.INSTANCE.setRenderEffect(node, null);
        }
    }

    @Override
    public final void setRotation(float f) {
        RenderNodeRotation.set(node, f);
    }

    @Override
    public final void setRotationX(float f) {
        RenderNodeApiHelper.setRotationX(node, f);
    }

    @Override
    public final float getAlpha() {
        return node.getAlpha();
    }

    @Override
    public final int getWidth() {
        return node.getWidth();
    }

    @Override
    public final void setPivotX(float f) {
        RenderNodePivotX.set(node, f);
    }

    @Override
    public final void setPivotY(float f) {
        RenderNodePivotY.set(node, f);
    }

    @Override
    public final void setRotationY(float f) {
        RenderNodeRotationY.set(node, f);
    }

    @Override
    public final void setScaleX(float f) {
        RenderNodeScaleX.set(node, f);
    }

    @Override
    public final void setScaleY(float f) {
        RenderNodeScaleY.set(node, f);
    }

    @Override
    public final void discardDisplayList() {
        // Frees the recorded display list; hasDisplayList then reports false until recordDrawing
        // runs again.
        node.discardDisplayList();
    }

    @Override
    public final boolean hasDisplayList() {
        return node.hasDisplayList();
    }

    @Override
    public final void applyClipMode(int i) {
        RenderNode renderNode = node;
        // When the mode matches 1, it forces a compositing layer with overlapping rendering; mode
        // 2 turns both off; any other mode uses no forced layer but keeps overlapping rendering
        // on.
        if (ClipModes.matches(i, 1)) {
            EnableCompositingLayer.apply(renderNode);
            EnableOverlappingRendering.apply(renderNode);
        } else if (ClipModes.matches(i, 2)) {
            DisableCompositingLayer.apply(renderNode);
            DisableOverlappingRendering.apply(renderNode);
        } else {
            DisableCompositingLayer.apply(renderNode);
            EnableOverlappingRendering.apply(renderNode);
        }
    }

    @Override
    public final void setOutline(Outline outline) {
        RenderNodeOutline.set(node, outline);
    }

    @Override
    public final void setAlpha(float f) {
        RenderNodeAlpha.set(node, f);
    }

    @Override
    public final void setLayerType(int i) {
        RenderNodeLayerType.set(node, i);
    }

    @Override
    public final int getBottom() {
        return node.getBottom();
    }

    @Override
    public final void drawOn(Canvas canvas) {
        // Replays the node's recorded display list into the given canvas.
        canvas.drawRenderNode(node);
    }

    @Override
    public final int getLeft() {
        return node.getLeft();
    }

    @Override
    public final void setElevationValue(float f) {
        RenderNodeElevation.set(node, f);
    }

    @Override
    public final void setClipToBounds(boolean z) {
        RenderNodeClipToBounds.set(node, z);
    }

    @Override
    public final boolean setBounds(int i, int i2, int i3, int i4) {
        // Returns the result of RenderNode.setPosition, which is true when the bounds changed.
        return node.setPosition(i, i2, i3, i4);
    }
}
