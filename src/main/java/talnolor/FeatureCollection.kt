/*
 * Models a GeoJSON FeatureCollection with that serial name, and derives equality, hash and text
 * only from its feature list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FeatureCollection")
class FeatureCollection(val features: List<Feature>) : GeoJsonObject() {

    /**
     * The no-argument form yields a collection with no features.
     */
    constructor() : this(emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeatureCollection) {
            return false
        }
        // List equality compares element by element in order, so the same features in another
        // order are not equal.
        return features == other.features
    }

    override fun hashCode(): Int {
        return features.hashCode()
    }

    override fun toString(): String {
        return "FeatureCollection(features=" + features + ")"
    }
}
