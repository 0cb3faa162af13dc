/*
 * Copies a map's entries into a list of key-value pairs, in the map's iteration order.
 */
package talnolor

open class MapUtils2 : MapUtilsBase() {

    companion object {
        @JvmStatic
        fun <K, V> mapToPairs(map: Map<out K, V>): List<Pair<K, V>> {
            if (map.size == 0) {
                return emptyList()
            }
            val iterator = map.entries.iterator()
            if (!iterator.hasNext()) {
                return emptyList()
            }
            val entry = iterator.next()
            // A single entry returns a one-element list from listOf. Otherwise an ArrayList
            // presized to map.size takes the first pair and then each remaining one, so three
            // entries give three pairs.
            if (!iterator.hasNext()) {
                return listOf(Pair(entry.key, entry.value))
            }
            val list = ArrayList<Pair<K, V>>(map.size)
            list.add(Pair(entry.key, entry.value))
            do {
                val next = iterator.next()
                list.add(Pair(next.key, next.value))
            } while (iterator.hasNext())
            return list
        }
    }

}
