/*
 * Map.Entry view over an entry whose value is an oqe holder; entry is assigned after construction.
 * getKey passes through, and getValue returns null only for a null holder and otherwise throws
 * NoSuchMethodError. setValue accepts only KeyPolicy values: it stores the new one in the holder's
 * a, sets b to null and returns the previous a.
 */
package talnolor;

import java.util.Map;

public final class LazyEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, oqe> entry;

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if (((oqe) this.entry.getValue()) != null) {
            throw new NoSuchMethodError();
        } else {
            return null;
        }
    }

    @Override
    public final Object setValue(Object obj) {
        if (!(obj instanceof KeyPolicy)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        } else {
            uqe field = (oqe) this.entry.getValue();
            field.b = null;
            KeyPolicy message = (KeyPolicy) obj;
            KeyPolicy previous = field.a;
            field.a = message;
            return previous;
        }
    }
}
