/*
 * Runs one text input session for a node. It builds an input request around the session view,
 * listens for handwriting events while the session runs if supported, and exposes the request on
 * the adapter's c field only for the session's lifetime. The function returns Nothing, so it ends
 * only with an exception such as cancellation.
 */
package talnolor

import android.os.Build
import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StartInputSuspend(
    private val textInputNode: ProfileApplier?,
    private val inputNode: AndroidLegacyPlatformTextInputServiceAdapter,
    private val monitorNode: LegacyPlatformTextInputNode
) {

    suspend fun doStartInput(session: PlatformTextInputNode): Nothing = coroutineScope {
        val inputManager = ViewInputMethodManager(session.view)
        val request = InputSessionRequest(session.view, ::localToScreen, inputManager)

        if (isStylusHandwritingSupported) {
            launch {
                // wait for the first frame before reacting to handwriting requests
                withFrameMillis { }
                inputNode.k()?.collect {
                    // Events arriving below API 34 are collected but ignored.
                    if (Build.VERSION.SDK_INT >= 34) {
                        StylusHandwritingHelper.startStylusHandwriting(inputManager.imm, inputManager.view)
                    }
                }
            }
        }

        textInputNode?.invoke(request)
        inputNode.c = request
        try {
            session.startInputSession(request)
        } finally {
            inputNode.c = null
        }
    }

    private fun localToScreen(matrix: TransformMatrix) {
        monitorNode.B.value?.takeIf { it.isAttached }?.transformToScreen(matrix)
    }
}
