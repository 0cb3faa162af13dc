/*
 * Implements DeviceRenderNode on top of one android.view.RenderNode, created per instance for the
 * owning AndroidComposeView, forwarding transform, alpha, elevation, outline and shadow settings
 * to it. Position is mirrored in four bound fields so width and height come from them, and
 * setPosition and the offset methods update the fields and the node together. Content is recorded
 * in drawToCanvas, which starts the node's display list, swaps it into the CanvasHolder's canvas
 * for the draw block and then ends the list; drawInto replays the node onto a DisplayListCanvas.
 * The first instance in the process also runs a setter pass guarded by a shared companion flag.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import androidx.compose.ui.platform.AndroidComposeView

class RenderNodeLayer2(view: AndroidComposeView) : DeviceRenderNode {

    // The bounds are kept here so that width and height can be computed without querying the RenderNode
    override var left = 0
    override var top = 0
    override var right = 0
    override var bottom = 0

    /**
     * The backing field is written before the node, so the getter reports the last value set
     * without reading the node back.
     */
    override var clipToBounds = false
        set(value) {
            field = value
            renderNode.setClipToBounds(value)
        }

    /**
     * Most overrides below read or write this single node; only the bounds and clipToBounds are
     * also kept locally.
     */
    val renderNode: RenderNode = RenderNode.create("Compose", view)

    init {
        if (RenderNodeLayer2.needsInit) {
            // Once per process, every property is set to its current value
            renderNode.setScaleX(renderNode.scaleX)
            renderNode.setScaleY(renderNode.scaleY)
            renderNode.setTranslationX(renderNode.translationX)
            renderNode.setTranslationY(renderNode.translationY)
            renderNode.setElevation(renderNode.elevation)
            renderNode.setRotation(renderNode.rotation)
            renderNode.setRotationX(renderNode.rotationX)
            renderNode.setRotationY(renderNode.rotationY)
            renderNode.setCameraDistance(renderNode.cameraDistance)
            renderNode.setPivotX(renderNode.pivotX)
            renderNode.setPivotY(renderNode.pivotY)
            renderNode.setClipToOutline(renderNode.clipToOutline)
            // Clip-to-bounds is set to false rather than read back, which matches the starting
            // value of the clipToBounds field.
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.alpha)
            renderNode.isValid
            // Zero bounds here match the starting values of the four bound fields.
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            // The shadow color accessors are only reached through RenderNodeHelper3 on API 28 and
            // above.
            if (Build.VERSION.SDK_INT >= 28) {
                RenderNodeHelper3.setAmbientShadowColor(renderNode, RenderNodeHelper3.getAmbientShadowColor(renderNode))
                RenderNodeHelper3.setSpotShadowColor(renderNode, RenderNodeHelper3.getSpotShadowColor(renderNode))
            }
            RenderNodeHelper4.discardRenderList(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
            // The flag is cleared only after the whole pass, and because it lives in the
            // companion, later instances skip this block.
            RenderNodeLayer2.needsInit = false
        }
    }

    /**
     * Does nothing; content is recorded in drawToCanvas instead.
     */
    override fun updateDisplayList() {
    }

    override var alpha: Float
        get() = renderNode.alpha
        set(value) {
            renderNode.setAlpha(value)
        }

    /**
     * Both horizontal bounds move by the same amount, so width is unchanged: left 10, right 50 and
     * offset 5 give 15 and 55, width still 40.
     */
    override fun offsetLeftAndRight(offset: Int) {
        left += offset
        right += offset
        renderNode.offsetLeftAndRight(offset)
    }

    /**
     * As with the horizontal offset, top and bottom shift together and height stays the same.
     */
    override fun offsetTopAndBottom(offset: Int) {
        top += offset
        bottom += offset
        renderNode.offsetTopAndBottom(offset)
    }

    /**
     * The cast needs a DisplayListCanvas; any other Canvas makes it throw ClassCastException.
     */
    override fun drawInto(canvas: Canvas) {
        (canvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * The fields are updated even when the node reports no change; the returned Boolean comes
     * straight from setLeftTopRightBottom.
     */
    override fun setPosition(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom

        return renderNode.setLeftTopRightBottom(left, top, right, bottom)
    }

    override fun isValid(): Boolean {
        return renderNode.isValid
    }

    override fun getMatrix(outMatrix: Matrix) {
        renderNode.getMatrix(outMatrix)
    }

    override fun setOutline(outline: Outline) {
        renderNode.setOutline(outline)
    }

    override var elevation: Float
        get() = renderNode.elevation
        set(value) {
            renderNode.setElevation(value)
        }

    override fun setRotation(value: Float) {
        renderNode.setRotation(value)
    }

    override fun setRotationX(value: Float) {
        renderNode.setRotationX(value)
    }

    override fun setRotationY(value: Float) {
        renderNode.setRotationY(value)
    }

    override fun setScaleX(value: Float) {
        renderNode.setScaleX(value)
    }

    override fun setScaleY(value: Float) {
        renderNode.setScaleY(value)
    }

    override fun setTranslationX(value: Float) {
        renderNode.setTranslationX(value)
    }

    override fun setTranslationY(value: Float) {
        renderNode.setTranslationY(value)
    }

    override fun setPivotX(value: Float) {
        renderNode.setPivotX(value)
    }

    override fun setPivotY(value: Float) {
        renderNode.setPivotY(value)
    }

    override var clipToOutline: Boolean
        get() = renderNode.clipToOutline
        set(value) {
            renderNode.setClipToOutline(value)
        }

    override fun setCameraDistance(value: Float) {
        // The camera distance is handed to the RenderNode negated
        renderNode.setCameraDistance(-value)
    }

    /**
     * Computed from the cached bounds with no clamping: left 10 and right 50 give 40, and reversed
     * bounds would give a negative width.
     */
    override val width: Int
        get() = right - left
    override val height: Int
        get() = bottom - top

    /**
     * Always turns overlapping rendering on and returns the node's own result.
     */
    override fun enableOverlappingRendering(): Boolean {
        return renderNode.setHasOverlappingRendering(true)
    }

    /**
     * Below API 28 this and setAmbientShadowColor do nothing.
     */
    override fun setSpotShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) RenderNodeHelper3.setSpotShadowColor(renderNode, color)
    }

    override fun setAmbientShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) RenderNodeHelper3.setAmbientShadowColor(renderNode, color)
    }

    override fun setCompositingStrategy(strategy: Int) {
        // Strategy 1 renders into a hardware layer, strategy 2 turns overlapping rendering off
        if (CompositingStrategy.isSame(strategy, 1)) {
            renderNode.setLayerType(2)
            renderNode.setHasOverlappingRendering(true)
        } else if (CompositingStrategy.isSame(strategy, 2)) {
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(false)
        } else {
            // Any other strategy restores the defaults, layer type 0 with overlapping rendering
            // on.
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    override fun discardDisplayList() {
        RenderNodeHelper4.discardRenderList(renderNode)
    }

    override fun drawToCanvas(canvasHolder: CanvasHolder, clipPath: Path?, drawBlock: RenderNodeLayer.DrawBlock) {
        // The recording canvas is sized from the cached bounds, so while they are still zero the
        // recording has no area.
        val r = renderNode.start(width, height)

        // The previous canvas is kept so it can be put back once recording ends.
        val canvas = canvasHolder.androidCanvas.internalCanvas
        // Redirecting the holder's canvas makes everything the draw block draws land in the node's
        // display list.
        canvasHolder.androidCanvas.internalCanvas = r

        canvasHolder.androidCanvas.let { legacy ->
            if (clipPath != null) {
                // Saving before the clip lets the restore below remove it before the original
                // canvas is swapped back in.
                legacy.save()
                Canvas2.applyStyle(legacy, clipPath)
            }
            drawBlock.invoke(legacy)
            if (clipPath != null) {
                legacy.restore()
            }
        }
        // The original canvas is put back before the list is ended, so later drawing through the
        // holder no longer goes into this node.
        canvasHolder.androidCanvas.internalCanvas = canvas
        renderNode.end(r)

    }

    companion object {
        /**
         * Shared by every instance in the process, so the setter pass in init runs once.
         */
        var needsInit = true
    }

}
