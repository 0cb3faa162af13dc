package talnolor

import de.talnolor.data.PushAbo

/**
 * A push server subscription as the push centre's alarm sections list it.
 */
class SubscriptionItem(private val abo: PushAbo) {
    fun abo(): PushAbo = abo
}
