/*
 * Converts LocationLayer to and from LocationLayerSurrogate and reuses that surrogate's
 * descriptor. When reading, an id-only surrogate whose id is registered in common resolves to that
 * stored layer. Otherwise a fresh LocationLayer is built from all eleven fields. Writing copies
 * the same eleven fields back in the same order.
 */
package de.talnolor.maps.pojo

import haf.aw0
import haf.ce1
import haf.ix6
import haf.y54

object LocationLayerSerializer : y54<LocationLayer> {
    override val descriptor: ix6 =
        LocationLayerSurrogate.serializer().descriptor

    /**
     * Keyed by layer id, and a hit returns the stored instance itself, so every reference to that
     * id shares one object.
     */
    val common = mutableMapOf<String, LocationLayer>()

    override fun deserialize(decoder: aw0): LocationLayer {
        val surrogate = decoder.E(LocationLayerSurrogate.serializer())

        // An entry that only carries an id refers to a shared layer registered in common
        if (surrogate.hasOnlyID() && common.containsKey(surrogate.id)) {
            return common[surrogate.id]!!
        }

        // Arguments are positional and must follow the constructor's order, and swapping two
        // same-typed ones such as minZoomlevel and maxZoomlevel would still compile.
        return LocationLayer(
            surrogate.haitiKey,
            surrogate.nameKey,
            surrogate.name,
            surrogate.iconKey,
            surrogate.productMask,
            surrogate.poiCategory,
            surrogate.geoFeature,
            surrogate.id,
            surrogate.filterAttribute,
            surrogate.minZoomlevel,
            surrogate.maxZoomlevel
        )
    }

    override fun serialize(encoder: ce1, value: LocationLayer) {

        // Rebuilds a surrogate from every field, so a layer that came from common is written with
        // its full content.
        encoder.r(
            LocationLayerSurrogate.serializer(),
            LocationLayerSurrogate(
                value.haitiKey,
                value.nameKey,
                value.name,
                value.iconKey,
                value.productMask,
                value.poiCategory,
                value.geoFeature,
                value.id,
                value.filterAttribute,
                value.minZoomlevel,
                value.maxZoomlevel
            )
        )
    }

}
