/*
 * Holds a push subscription tied to a node and an optional time interval, with equality decided by
 * id alone.
 */
package de.talnolor.data

import talnolor.DateTime
import kotlinx.serialization.Serializable

@Serializable
class LinePushAbo(
    override var id: String = "",
) : PushAbo() {

    var nodeId: String? = null
    var intervalBegin: DateTime? = null
    var intervalEnd: DateTime? = null

    override fun createCopy(): PushAbo = LinePushAbo(this.id).also {
        it.nodeId = this.nodeId
        // Builds new DateTime objects from the originals instead of sharing them, and null stays
        // null.
        it.intervalBegin = this.intervalBegin?.let { d -> DateTime(d) }
        it.intervalEnd = this.intervalEnd?.let { d -> DateTime(d) }
        copyFieldsTo(it)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinePushAbo) return false

        // Only id counts, so copies with different nodes or intervals still compare equal.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "LinePushAbo(id=$id)"

}
