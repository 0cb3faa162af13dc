/*
 * Draws the layout's content, then draws the image held in a Ref over it, offset to the block's
 * position. The shifted canvas is always reset before the call returns.
 */
package talnolor

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

/**
 * Draws the content and then the current image, shifted by the offset in [layoutBlock],
 * with the given source size and color filter.
 */
internal class DrawWithTransformLambda constructor(
    private val layoutBlock: RectValue,
    private val image: Ref.ObjectRef<ImageBitmap>,
    private val srcSize: IntSize,
    private val colorFilter: ColorFilter
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(scope: ContentDrawScope) {
        scope.apply {
            drawContent()
            with(scope.drawContext.canvas) {
                // drawImage draws at the translated origin, so the image lands at (layoutBlock.x,
                // layoutBlock.y). image.element is read at draw time, so the next draw uses
                // whatever element the Ref then holds.
                translate(layoutBlock.x, layoutBlock.y)
                try {
                    scope.drawImage(
                        image = image.element,
                        srcSize = srcSize,
                        colorFilter = colorFilter
                    )

                } finally {
                    // Undone in finally so later drawing on this canvas is not shifted, even if
                    // drawImage throws.
                    scope.drawContext.canvas.translate(-layoutBlock.x, -layoutBlock.y)
                }
            }
        }
    }
}
