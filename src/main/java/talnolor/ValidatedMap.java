/*
 * Map that, while it is still mutable, casts every key in its main and overflow entries to a field
 * descriptor before the base class key validation runs.
 */
package talnolor;

import java.util.Iterator;
import java.util.Map;

public final class ValidatedMap extends KeyedMapBase<Object, Object> {
    @Override
    public final void validateKeys() {
        // Once the map is immutable, only the base validation runs.
        if (!this.immutable) {
            // Every key has to be a field descriptor
            for (int i = 0; i < this.entries.size(); i++) {
                ((ExtensionFieldSet.Descriptor) entryAt(i).getKey()).getClass();
            }
            // A key of any other type makes the cast throw ClassCastException, and the getClass
            // call throws on a null key.
            Iterator it = this.overflowEntries().iterator();
            while (it.hasNext()) {
                ((ExtensionFieldSet.Descriptor) ((Map.Entry) it.next()).getKey()).getClass();
            }
        }
        super.validateKeys();
    }

    public ValidatedMap(int i) {
        super(i);
    }
}
