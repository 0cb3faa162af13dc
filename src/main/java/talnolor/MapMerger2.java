/*
 * Implements map-field operations for LiteMap values, which carry a mutable flag. merge copies a
 * target whose flag is false before putting the other map's entries into it. unfreeze clears the
 * flag, and empty builds a fresh map. Several methods only cast their argument and return it.
 */
package talnolor;

import java.util.Map;

public final class MapMerger2 implements MapFieldOps {
    @Override
    public final LiteMap merge(Object obj, Object obj2) {
        LiteMap other = (LiteMap) obj2;
        LiteMap target = (LiteMap) obj;
        // An empty source returns the target unchanged, even when its flag is false, so no copy is
        // made.
        if (other.isEmpty()) {
            return target;
        }
        // A target whose flag is false is never changed in place. An empty one is replaced by a
        // new map, and a non-empty one by a copy with the flag set to true.
        if (!target.mutable) {
            if (target.isEmpty()) {
                target = new LiteMap<>();
            } else {
                target = new LiteMap<>(target);
                target.mutable = true;
            }
        }
        // Called on both the reused target and a newly made one, before putAll.
        target.ensureMutable();
        if (!other.isEmpty()) {
            target.putAll(other);
        }
        return target;
    }

    /**
     * Clears the flag on the same object and returns it, so a later merge copies this map instead
     * of changing it.
     */
    @Override
    public final Object unfreeze(Object obj) {
        ((LiteMap) obj).mutable = false;
        return obj;
    }

    @Override
    public final void recycle(Object obj) {
        ((MapEntryInfo) obj).getClass();
    }

    /**
     * If the shared EMPTY map has no entries, a fresh map is returned; otherwise a copy of it is
     * returned with the flag set to true. The shared instance itself is never returned.
     */
    @Override
    public final LiteMap empty() {
        LiteMap emptyMap = LiteMap.EMPTY;
        if (emptyMap.isEmpty()) {
            return new LiteMap<>();
        }
        LiteMap copy = new LiteMap<>(emptyMap);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final LiteMap asMutable(Object obj) {
        return (LiteMap) obj;
    }

    @Override
    public final int foldInto(int i, Object obj, Object obj2) {
        LiteMap builder = (LiteMap) obj;
        MapEntryInfo visitor = (MapEntryInfo) obj2;
        if (!builder.isEmpty()) {
            for (Object item : builder.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                entry.getKey();
                entry.getValue();
                visitor.getClass();
                CodedOutput.tagSize(i);
                throw null;
            }
        }
        return 0;
    }

    /**
     * Returns true when the mutable flag is false, the opposite of the field's value.
     */
    @Override
    public final boolean isMutable(Object obj) {
        return !((LiteMap) obj).mutable;
    }

    @Override
    public final LiteMap asPersistent(Object obj) {
        return (LiteMap) obj;
    }
}
