/*
 * Converts LocationGroup to and from LocationGroupSurrogate and reuses that surrogate's
 * descriptor. When reading, an id-only surrogate whose id is a key in common returns the stored
 * instance, so every such reference shares one object. Otherwise a new LocationGroup is built from
 * the four surrogate fields. Writing copies those same four fields back into a surrogate.
 */
package de.talnolor.maps.pojo

import haf.aw0
import haf.ce1
import haf.ix6
import haf.y54

object LocationGroupSerializer : y54<LocationGroup> {
    val common = mutableMapOf<String, LocationGroup>()

    override val descriptor: ix6 =
        LocationGroupSurrogate.serializer().descriptor

    override fun deserialize(decoder: aw0): LocationGroup {
        val surrogate = decoder.E(LocationGroupSurrogate.serializer())

        // An entry that only carries an id refers to a shared group registered in common
        if (surrogate.hasOnlyID() && common.containsKey(surrogate.id)) {
            return common[surrogate.id]!!
        }

        return LocationGroup(surrogate.url, surrogate.locationLayer, surrogate.id, surrogate.useGeoFeatureRequest)
    }

    override fun serialize(encoder: ce1, value: LocationGroup) {
        encoder.r(
            LocationGroupSurrogate.serializer(), LocationGroupSurrogate(
                value.url,
                value.locationLayer,
                value.id,
                value.useGeoFeatureRequest
            )
        )
    }
}
