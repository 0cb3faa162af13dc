package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView

class CachedDrawNode(val drawCache: DrawCache, var block: (DrawCache) -> DrawResult) :
    Modifier.Node(),
    CacheDrawModifierNode, ObserverModifierNode, BuildDrawCacheParams {
    var graphicsContext: RecordingGraphicsContext? = null

    var isCacheValid = false

    init {
        // Lets the cache refer back to this node.
        drawCache.node = this

        // Hands the cache a provider that creates the graphics context on first use and binds it to
        // the owner's graphics context
        drawCache.graphicsContextProvider = {
            var context = graphicsContext
            if (context == null) {
                context = RecordingGraphicsContext()
                graphicsContext = context
            }
            if (context.delegate == null) {
                val composeView = requireOwner(this) as AndroidComposeView
                // Anything the context still holds is released before it is bound to the owner's
                // graphics context.
                context.releaseAll()
                context.delegate = composeView.B
            }
            context
        }
    }

    override fun ContentDrawScope.draw() {
        if (!isCacheValid) {
            // Cleared first so that a block which never sets a result is detected below, instead
            // of reusing the previous result.
            drawCache.drawResult = null
            // Rebuilds the draw result while tracking the state reads of the block
            observeReads { block(drawCache) }
            if (drawCache.drawResult == null) {
                throwIllegalStateException("DrawResult not defined, did you forget to call onDraw?")
            }
            isCacheValid = true
        }
        // Non-null here, because invalidation always clears the result and isCacheValid together.
        drawCache.drawResult!!.block.invoke(this)
    }

    override fun onMeasureResultChanged() {
        // Recorded graphics are released and the cached draw result is rebuilt on the next draw.
        invalidateDrawCache()
    }

    override fun onDetach() {
        invalidateDrawCache()
    }

    /**
     * A state the block read has changed, so the result is rebuilt on the next draw.
     */
    override fun onObservedReadsChanged() {
        invalidateDrawCache()
    }

    override fun invalidateDrawCache() {
        graphicsContext?.releaseAll()
        isCacheValid = false
        drawCache.drawResult = null
        invalidateDraw(this)
    }

    override val layoutDirection: LayoutDirection
        get() = requireLayoutNode(this).layoutDirection

    override val density: Density
        get() = requireLayoutNode(this).density

    override val size: Size
        get() = toSize(requireCoordinator(this, 128).measuredSize)
}
