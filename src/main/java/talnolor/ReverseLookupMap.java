package talnolor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * In addition to the entries of the default hash map, this class stores the reverse associations: the
 * key for a given value (given by hash and equality) in {@code reverseMap}.
 * @param <K> the key of the map
 */
public final class ReverseLookupMap<K> extends HashMap<K, Object> {

    /**
     * Maps each stored value, or each element of a stored collection, back to its key.
     */
    public final HashMap reverseMap = new HashMap();

    @Override
    public final void clear() {
        super.clear();
        reverseMap.clear();
    }

    @Override
    public final Object clone() {
        ReverseLookupMap<K> copy = new ReverseLookupMap<>();
        // Goes through putAll, so the copy rebuilds its own reverse entries instead of sharing
        // them.
        copy.putAll((Map) super.clone());
        return copy;
    }

    @Override
    public final Object put(K key, Object value) {
        // Collection values are indexed per element, not as a whole; an element equal to one
        // already indexed now points to this key.
        if (value instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) value;
            for (Object o : collection) {
                reverseMap.put(o, key);
            }
            return super.put(key, collection);
        } else {
            reverseMap.put(value, key);
            return super.put(key, value);
        }
    }

    @Override
    public final void putAll(Map<? extends K, ?> m) {
        for (Map.Entry<? extends K, ?> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public final Object remove(Object key) {
        // Reverse entries are dropped the same way they were added: per element for a collection,
        // else for the value itself.
        Object oldValue = super.remove(key);
        if (oldValue instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>) oldValue;
            for (Object o : collection) {
                reverseMap.remove(o);
            }
        } else {
            reverseMap.remove(oldValue);
        }

        return oldValue;
    }
}
