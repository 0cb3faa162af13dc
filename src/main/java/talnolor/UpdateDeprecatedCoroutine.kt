/*
 * Runs a ticket fetch for a fixed location and activity as one suspend call.
 */
package talnolor

import androidx.fragment.app.FragmentActivity

class UpdateDeprecatedCoroutine(private val location: Location, private val context: FragmentActivity) {

    suspend fun update() = fetchTicket(location, context, null, false)
}
