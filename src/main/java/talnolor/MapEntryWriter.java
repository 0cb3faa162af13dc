/*
 * Writes a Map.Entry as an object with two fields, key first and then value, each through the
 * context's writeField.
 */
package talnolor;

import java.io.IOException;
import java.util.Map;

public final class MapEntryWriter implements ObjectTypeWriter {
    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        ObjectWriterContext context = (ObjectWriterContext) obj2;
        Object key = entry.getKey();
        context.writeField(MapEntryFields.KEY, key);
        context.writeField(MapEntryFields.VALUE, entry.getValue());
    }
}
