/*
 * Bundles three callbacks into one function object: kind picks the branch, and payload supplies
 * what that branch works on. Kind 0 copies a connection list's scrollPosition into an item's
 * delaySeconds, kind 1 turns a location candidate's icon into a drawable, and any other kind
 * returns payload as a serializer. The casts of p1 and payload are unchecked, so a mismatched pair
 * throws ClassCastException.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationCandidateImpl
import kotlinx.serialization.KSerializer

class CallbackDispatcher(private val kind: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val connectionItem = p1 as ConnectionList.ConnectionItem
                val otherDelay = connectionItem.delaySeconds
                val connectionList = payload as ConnectionList
                // Only a differing value is written and passed to updateItem.
                if (otherDelay != connectionList.scrollPosition) {
                    connectionItem.delaySeconds = connectionList.scrollPosition
                    connectionList.updateItem(connectionItem)
                }
                return Unit
            }
            1 -> {
                val candidate = p1 as SmartLocationCandidateImpl
                val context = payload as Context
                val iconResName = candidate.getIcon(context)
                if (iconResName != null) {
                    // The placeholder is used both when there is no icon and when loading the icon
                    // yields null.
                    return iconResName.loadDrawable(context) ?: return ColorUtils.instance.getDrawable(context, R.drawable.haf_emoji_placeholder)
                }
                return ColorUtils.instance.getDrawable(context, R.drawable.haf_emoji_placeholder)
            }
            else -> {
                p1 as List<*>
                val kserializer = payload as KSerializer<*>
                return kserializer
            }
        }
    }
}
