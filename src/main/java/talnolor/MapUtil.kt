/*
 * Helpers for building and combining maps. Several builders return the shared EmptyMap for zero
 * entries, a singleton map for one, and a LinkedHashMap sized by MapCapacity.capacity otherwise.
 * Pair-based builders fill maps through putPairsInto or putIterablePairsInto. optimizeMap and
 * toMapOrEmpty reduce a filled LinkedHashMap to the smallest form. assertEmptyMap is called before
 * each return of EmptyMap.
 */
package talnolor

object MapUtil : MapCapacity() {
    @JvmStatic
    public fun assertEmptyMap() {
        if (EmptyMap == null) {
            throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<K of kotlin.collections.MapsKt__MapsKt.emptyMap, V of kotlin.collections.MapsKt__MapsKt.emptyMap>")
        }
    }

    @JvmStatic
    public fun getValueOrThrow(key: Any?, map: Map<Any?, Any?>): Any? {
        when (map) {
            is ExtendedMap -> {
                return map.snapshot()
            }
            else -> {
                // A null from get is ambiguous, so containsKey decides: for {a=null}, key a
                // returns null while key b throws NoSuchElementException.
                val value = map.get(key)
                if (value != null || map.containsKey(key)) {
                    return value
                }
                else {
                    throw NoSuchElementException("Key " + key + " is missing in the map.")
                }
            }
        }
    }

    @JvmStatic
    public fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> {
        return if (pairs.size > 0) {
            // Presized from the pair count; with duplicate keys the later pair's value wins, while
            // the key keeps its first insertion position.
            val result: LinkedHashMap<K, V> = LinkedHashMap(MapCapacity.capacity(pairs.size))
            putPairsInto(result, pairs)
            result
        } else {
            assertEmptyMap()
            EmptyMap as Map<K, V>
        }
    }

    @JvmStatic
    public fun <K, V> linkedMapOfPairs(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> {
        val result: LinkedHashMap<K, V> = LinkedHashMap(MapCapacity.capacity(pairs.size))
        putPairsInto(result, pairs)
        return result
    }

    @JvmStatic
    public fun <K, V> optimizeMap(map: LinkedHashMap<K, V>): Map<K, V> {
        val result: Map<K, V> = map
        return when (map.size) {
            0 -> {
                assertEmptyMap()
                EmptyMap as Map<K, V>
            }
            1 -> {
                MapCapacity.toSingletonMap(map)
            }
            else -> {
                result
            }
        }
    }

    @JvmStatic
    public fun <K, V> plusMaps(map1: Map<K, V>, map: Map<K, V>): LinkedHashMap<K, V> {
        // Entries of map override those of map1 for equal keys; neither input is modified.
        val linkedHashMap = LinkedHashMap<K, V>(map1)
        linkedHashMap.putAll(map)
        return linkedHashMap
    }

    @JvmStatic
    public fun <K, V> plusPair(map: Map<out K, V>, pair: Pair<K, V>): Map<K, V> {
        // An empty input yields a singleton map; otherwise the pair goes into a copy, replacing
        // any existing value for its key.
        if (map.isEmpty()) {
            return MapCapacity.singletonMap(pair)
        }
        val linkedHashMap: LinkedHashMap<K, V> = LinkedHashMap(map)
        val value = pair.second
        linkedHashMap.put(pair.first, value)
        return linkedHashMap
    }

    @JvmStatic
    public fun <K, V> putPairsInto(map: HashMap<K, V>, pairs: Array<out Pair<K, V>>) {
        var k = 0
        val size = pairs.size
        while (k < size) {
            val pair = pairs[k]
            k += 1
            map.put(pair.first, pair.second)
        }
    }

    @JvmStatic
    public fun <K, V> putIterablePairsInto(map: LinkedHashMap<K, V>, pairs: Iterable<Pair<K, V>>) {
        for (pair in pairs) {
            map.put(pair.first, pair.second)
        }
    }

    @JvmStatic
    public fun <K, V> toMapFromPairs(iterable: Iterable<Pair<K, V>>): Map<K, V> {
        if (iterable is Collection<*>) {
            return when (iterable.size) {
                0 -> {
                    assertEmptyMap()
                    EmptyMap as Map<K, V>
                }
                1 -> {
                    // For one element, a List is indexed directly and other collections use their
                    // iterator.
                    MapCapacity.singletonMap(if (iterable is List) iterable[0] else iterable.iterator().next())
                }
                else -> {
                    val map = LinkedHashMap<K, V>(MapCapacity.capacity(iterable.size))
                    putIterablePairsInto(map, iterable)
                    map
                }
            }
        } else {
            // A plain Iterable has no known size, so entries are collected first and optimizeMap
            // picks the final form.
            val linkedMap = LinkedHashMap<K, V>()
            putIterablePairsInto(linkedMap, iterable)
            return optimizeMap(linkedMap)
        }
    }

    @JvmStatic
    public fun <K, V> toMapOrEmpty(map: LinkedHashMap<K, V>): Map<K, V> {
        return when (map.size) {
            0 -> {
                assertEmptyMap()
                EmptyMap as Map<K, V>
            }
            1 -> {
                MapCapacity.toSingletonMap(map)
            }
            else -> {
                // Two or more entries are copied, unlike optimizeMap, which returns the input
                // itself.
                toLinkedHashMap(map)
            }
        }
    }

    @JvmStatic
    public fun <K, V> toLinkedHashMap(map: Map<K, V>): LinkedHashMap<K, V> {
        return LinkedHashMap(map)
    }
}
