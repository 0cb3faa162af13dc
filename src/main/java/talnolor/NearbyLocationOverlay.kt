/*
 * Location display variant whose IP-type flag follows the mutable enabled field and whose output
 * is limited to one line.
 */
package talnolor

import android.content.Context

class NearbyLocationOverlay(context: Context, location: Location) : LocationDisplayBase(context, location) {
    var enabled: Boolean = false

    override val isIpType: Boolean get() {
        return enabled
    }

    override val maxLines: Int get() {
        return 1
    }
}
