/*
 * Encodes a LongPair as two tagged fields through the shared INSTANCE: first goes out as startMs
 * with tag 1 and second as endMs with tag 2. Both field specs are built once in the static
 * initializer.
 */
package talnolor;

import java.io.IOException;
import java.util.HashMap;

public final class ChronoSpanEncoder implements ValueEncoder {
    public static final ChronoSpanEncoder INSTANCE = new ChronoSpanEncoder();
    public static final FieldSpec startMsField;
    public static final FieldSpec endMsField;

    static {
        HashMap map = AnnotationMaps.of(ProtoField.class, new FieldTag(1));
        startMsField = new FieldSpec("startMs", UnmodifiableMaps.copyOf(map));
        HashMap map2 = AnnotationMaps.of(ProtoField.class, new FieldTag(2));
        endMsField = new FieldSpec("endMs", UnmodifiableMaps.copyOf(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException unless the arguments are a LongPair and an
        // EncoderContext, in that order.
        LongPair longPair = (LongPair) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(startMsField, longPair.first);
        context.add(endMsField, longPair.second);
    }
}
