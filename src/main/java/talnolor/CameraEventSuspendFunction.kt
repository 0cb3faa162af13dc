/*
 * Builds an event from the context and hands it to the callback only when the builder returns one.
 */
package talnolor

import android.content.Context

internal class CameraEventSuspendFunction(val builder: CameraEventBuilder, val context: Context, val callback: CameraEventCallback) {
    suspend fun invoke() {
        val event: ZoomBuilderEvent? = builder.build(context)
        if (event != null) callback.invoke(event)
    }
}
