package talnolor

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

// Press handler of the clickable pointer input: only reacts while enabled and an interaction source is set.
internal suspend fun PressGestureScope.ClickableClickPointerInputLambda(scope: ClickableNode, offset: Offset) {
    if (scope.enabled) {
        // Copied into a local so the null check and the call below see the same value.
        val mutableInteractionSource = scope.interactionSource
        if (mutableInteractionSource != null) {
            // coroutineScope returns only after coroutines started inside it finish, so the
            // handler stays suspended until then.
            coroutineScope {
                scope.handlePressInteraction(this@ClickableClickPointerInputLambda, offset, mutableInteractionSource)
            }
        }
    }
}
