/*
 * Line record with a nullable id and product and a journeys list of unchecked element type.
 */
package talnolor

data class Line(
    val id: String?,
    val product: LocationProduct?,
    val journeys: ArrayList<*>
)
