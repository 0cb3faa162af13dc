package de.talnolor.utils.merger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides merging of {@link Map} contents using a value Merger for merging the values.
 *
 * @param <K> Type of the map's keys
 * @param <V> Type of the map's values
 */
public class MapMerger<K, V> extends SimpleMerger<Map<K, V>> {

    public final Merger<V> valueMerger;

    public MapMerger(Merger<V> valueMerger) {
        this.valueMerger = valueMerger;
    }

    @Override
    public boolean areContentsEqual(Map<K, V> map1, Map<K, V> map2) {
        // Two null maps count as equal; a null map never equals a non-null one.
        if (map1 == null)
            return map2 == null;
        if (map2 == null)
            return false;
        // Equal sizes plus every key of map1 found in map2 means both hold the same key set, so
        // map2 needs no second pass.
        if (map1.size() != map2.size())
            return false;
        for (K k : map1.keySet()) {
            if (map2.containsKey(k)) {
                V v1 = map1.get(k);
                V v2 = map2.get(k);
                // Values are compared with the value merger, so "equal" follows its notion of
                // content equality rather than equals().
                if (valueMerger.areContentsEqual(v1, v2))
                    continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public Map<K, V> merge(Map<K, V> localContent, Map<K, V> externalContent, Map<K, V> baseContent, boolean mergeContents, ConflictResolutionStrategy conflictResolutionStrategy) {
        // Without both sides present, per-key merging is impossible and the whole map is treated
        // as one value.
        if (!mergeContents || localContent == null || externalContent == null)
            // If we cannot / should not merge values, just do a simple merge operation
            return super.merge(localContent, externalContent, baseContent, false, conflictResolutionStrategy);

        Map<K, V> newMap = new HashMap<>();
        // Iterating the union of keys lets a key present on only one side still reach the value
        // merger, with null for the missing side.
        Set<K> keys = new HashSet<>(localContent.keySet());
        keys.addAll(externalContent.keySet());
        for (K key : keys) {
            V baseValue = (baseContent == null ? null : baseContent.get(key));
            V localValue = localContent.get(key);
            V externalValue = externalContent.get(key);
            V mergedValue = valueMerger.merge(localValue, externalValue, baseValue, true, conflictResolutionStrategy);
            // A null merge result drops the key, so a value merged to null is removed from the
            // result rather than stored as null.
            if (mergedValue != null)
                newMap.put(key, mergedValue);
        }
        return newMap;
    }
}
