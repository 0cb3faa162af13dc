/*
 * Suspends while BlinkCursorLoop runs on the cursor state inside its own coroutine scope.
 */
package talnolor

import kotlinx.coroutines.coroutineScope

internal suspend fun cursorBlinkCoroutine(
    cursorState: StateHolder4
) = coroutineScope(BlinkCursorLoop(cursorState))
