/*
 * Passes the Map result to the owner's store as an update.
 */
package talnolor

class MapCallback(@JvmField val owner: MapOwner) : ResultCallback {
    override fun onResult(o: Any?) {
        val map = o as Map<*, *>
        owner.store().update(map)
    }
}
