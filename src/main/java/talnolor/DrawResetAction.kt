package talnolor

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

/**
 * Draws the content clipped to the area at and below the top edge.
 */
internal object DrawResetAction : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Left, right and bottom reach Float.MAX_VALUE, so only the top edge at y = 0 clips;
        // content above the bounds is cut off.
        scope.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, ClipOp.Intersect) {
            scope.drawContent()
        }
    }
}
