/*
 * Value type for one map layer of locations, identified by id and carrying optional naming and
 * icon keys, filtering data and a zoom range that implements MapLayer's zoom properties. Equality
 * and hashing both walk the eleven constructor fields in declaration order, so the two stay
 * consistent.
 */
package talnolor

import kotlinx.serialization.Serializable

/**
 * Serialization goes through ConnectionStopSerializer.
 */
@Serializable(with = ConnectionStopSerializer::class)
class LocationLayer(val haitiKey: String?, val nameKey: String?, val name: String?, val iconKey: String?, val productMask: ProductMask?, val poiCategory: List<String>, val geoFeature: GeoFeature?, val id: String, val filterAttribute: String?, override val minZoomlevel: Int?, override val maxZoomlevel: Int?) : MapLayer {
    /**
     * Checks fields in declaration order and returns false at the first mismatch; poiCategory uses
     * list equality, so both the order and the elements count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationLayer) return false
        if (this.haitiKey != other.haitiKey) return false
        if (this.nameKey != other.nameKey) return false
        if (this.name != other.name) return false
        if (this.iconKey != other.iconKey) return false
        if (this.productMask != other.productMask) return false
        if (this.poiCategory != other.poiCategory) return false
        if (this.geoFeature != other.geoFeature) return false
        if (this.id != other.id) return false
        if (this.filterAttribute != other.filterAttribute) return false
        if (this.minZoomlevel != other.minZoomlevel) return false
        if (this.maxZoomlevel != other.maxZoomlevel) return false
        return true
    }

    override fun hashCode(): Int {
        // Running hash: add a field's hash (0 for null), then multiply by 31. With haitiKey
        // hashing to 2 and nameKey null, the first two steps give 2*31 = 62, then (62+0)*31 =
        // 1922.
        var result = (this.haitiKey?.hashCode() ?: 0) * 31
        result = (result + (this.nameKey?.hashCode() ?: 0)) * 31
        result = (result + (this.name?.hashCode() ?: 0)) * 31
        result = (result + (this.iconKey?.hashCode() ?: 0)) * 31
        // productMask is hashed by its bits, so equal masks must agree on them to keep hashCode
        // consistent with equals.
        result = (result + (this.productMask?.bits?.hashCode() ?: 0)) * 31
        // The category list is folded in by ListHashing.hashList, which takes the running result
        // and 31, instead of being added as a single hash.
        result = ListHashing.hashList(this.poiCategory, result, 31)
        result = (result + (this.geoFeature?.hashCode() ?: 0)) * 31
        result = (result + this.id.hashCode()) * 31
        result = (result + (this.filterAttribute?.hashCode() ?: 0)) * 31
        result = (result + (this.minZoomlevel?.hashCode() ?: 0)) * 31
        // The last field is added without a final multiply by 31.
        return result + (this.maxZoomlevel?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "LocationLayer(haitiKey=${this.haitiKey}, nameKey=${this.nameKey}, name=${this.name}, iconKey=${this.iconKey}, productMask=${this.productMask}, poiCategory=${this.poiCategory}, geoFeature=${this.geoFeature}, id=${this.id}, filterAttribute=${this.filterAttribute}, minZoomlevel=${this.minZoomlevel}, maxZoomlevel=${this.maxZoomlevel})"
    }

}
