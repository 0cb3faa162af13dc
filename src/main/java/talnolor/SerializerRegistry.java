/*
 * Encodes a JourneyResult as four fields through an EncodingContext. The static block builds one
 * FieldInfo per field, each tagged with a ProtoField annotation numbered 1 to 4. encode then
 * writes header, items, meta and label under those fields in tag order.
 */
package talnolor;

import java.io.IOException;
import java.util.HashMap;

public final class SerializerRegistry implements ValueEncoder {
    public static final SerializerRegistry INSTANCE = new SerializerRegistry();
    public static final FieldInfo windowField;
    public static final FieldInfo logSourceMetricsField;
    public static final FieldInfo globalMetricsField;
    public static final FieldInfo appNamespaceField;

    static {
        // The map variable is reused for each field, and each FieldInfo gets a snapshot of the map
        // built just before it.
        HashMap annotations = PropertyMaps.single(ProtoField.class, new ProtoTag(1));
        windowField = new FieldInfo("window", MapSnapshots.of(annotations));
        annotations = PropertyMaps.single(ProtoField.class, new ProtoTag(2));
        logSourceMetricsField = new FieldInfo("logSourceMetrics", MapSnapshots.of(annotations));
        annotations = PropertyMaps.single(ProtoField.class, new ProtoTag(3));
        globalMetricsField = new FieldInfo("globalMetrics", MapSnapshots.of(annotations));
        annotations = PropertyMaps.single(ProtoField.class, new ProtoTag(4));
        appNamespaceField = new FieldInfo("appNamespace", MapSnapshots.of(annotations));
    }

    @Override
    public final void encode(Object value, Object enc) throws IOException {
        JourneyResult result = (JourneyResult) value;
        EncodingContext context = (EncodingContext) enc;
        // The field names differ from the JourneyResult members: header goes under window, items
        // under logSourceMetrics, meta under globalMetrics and label under appNamespace.
        context.add(windowField, result.header);
        context.add(logSourceMetricsField, result.items);
        context.add(globalMetricsField, result.meta);
        context.add(appNamespaceField, result.label);
    }
}
