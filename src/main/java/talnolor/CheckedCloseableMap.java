/*
 * Overrides makeImmutable so that the base call runs only when the map is already immutable or
 * holds no entries. Otherwise, the first array key or overflow key is cast to ExtensionDescriptor
 * and queried with isRepeated, and then the method throws.
 */
package talnolor;

import java.util.Map;

public final class CheckedCloseableMap extends SortedArrayMap {
    @Override
    public final void makeImmutable() {
        if (!immutable) {
            if (arrayEntryCount > 0) {
                ExtensionDescriptor key = (ExtensionDescriptor) getArrayEntry(0).key;
                key.isRepeated();
                throw null;
            }
            for (Map.Entry entry : getOverflowEntries()) {
                ExtensionDescriptor key = (ExtensionDescriptor) entry.getKey();
                key.isRepeated();
                throw null;
            }
        }
        super.makeImmutable();
    }
}
