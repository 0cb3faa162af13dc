/*
 * Disposable handle for one nya.c entry and one callback registered in an nya registry. On dispose
 * it writes the entry's current map from entry.c.c() back into the registry's a_3 map under the
 * entry's key, or removes the key when that map is empty. It then removes the callback from b_3.
 */
package talnolor;

import java.util.List;
import java.util.Map;

public final class oya implements ax2 {
    public final nya.c a;
    public final nya b;
    public final Object c;

    public oya(nya.c entry, nya registry, Object callback) {
        this.a = entry;
        this.b = registry;
        this.c = callback;
    }

    @Override
    public final void dispose() {
        Map<Object, Map<String, List<Object>>> map = b.a_3;
        nya.c entry = this.a;
        // When entry.b is false, the a_3 map is left untouched and only the callback is removed.
        if (entry.b) {
            Map<String, List<Object>> attachments = entry.c.c();
            if (attachments.isEmpty()) {
                map.remove(entry.a);
            }
            else {
                Object key = entry.a;
                map.put(key, attachments);
            }
        }
        b.b_3.remove(c);
    }
}
