/*
 * Concatenates every GisPoint's points, in list order, into a new ArrayList.
 */
package talnolor

fun List<GisPoint>.flatten(): ArrayList<GeoPointTime> = arrayListOf<GeoPointTime>()
        .apply { this@flatten.forEach { addAll(it.points) } }
