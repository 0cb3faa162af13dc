/*
 * One callback type handles three unrelated cases, chosen by kind. It can put a drawable into an
 * ImageView, or it can copy a connection request with whitelisted lines read from the filter
 * fragment's input field. Otherwise it sets a boolean holder from a map configuration. For kinds 0
 * and the fallback it returns Unit, and for kind 1 it returns the copied request.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.widget.ImageView
import de.talnolor.maps.data.MapConfiguration

class MultiActionCallback(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(event: Any?): Any? {
        when (kind) {
            MULTIACTION_EVENT -> {
                val onImageAdded = target as ImageView
                val iTFOImageEventListener = event as Drawable?
                onImageAdded.setImageDrawable(iTFOImageEventListener)
                return Unit
            }
            LINE_FILTER_UPDATE_REQUEST -> {
                val multiActionCallback = event as ConnectionRequest2
                val connectionRequest2 = target as LineFilterFragment
                // Example: input "S1, ,U2 " splits into "S1", " ", "U2 ", then trims to S1, blank,
                // U2. The blank one is dropped, which gives [S1, U2]. A missing field or text
                // gives an empty list.
                val filterModes = connectionRequest2.inputField?.text?.split(",")
                    ?.asSequence()?.map { it.trim() }?.filter { it.isNotBlank() }?.toList()
                return multiActionCallback.copy(whiteListedLines = filterModes ?: emptyList())
            }
            else -> {
                val mapConfiguration = (event as MapConfiguration).liveMapConfiguration
                val state = target as ValueHolder<Boolean?>
                state.setValue(
                    if (mapConfiguration != null) {
                        mapConfiguration.livemapButton && (
                            !mapConfiguration.connectionFilter ||
                                !mapConfiguration.journeyFilter
                            )
                    } else false
                )
                return Unit
            }
        }
    }

    private companion object {
        const val MULTIACTION_EVENT = 0
        const val LINE_FILTER_UPDATE_REQUEST = 1
    }
}
