/*
 * Serializable filter that pairs an id with its list of options.
 */
package de.talnolor.data

import de.talnolor.proguard.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductFilter(
    val id: String,
    val options: List<ProductFilterOption>,
) {
    /**
     * Options are joined with ", " using their own toString, so an empty list yields "id: []".
     */
    override fun toString(): String =
        "$id: [${options.joinToString { it.toString() }}]"
}
