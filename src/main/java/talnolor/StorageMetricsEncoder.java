/*
 * Singleton encoder that writes a Holder's StorageMetricsData as a single field named
 * storageMetrics. That field's descriptor is built once in the static initializer.
 */
package talnolor;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes the storage metrics of a {@link Holder}.
 */
public final class StorageMetricsEncoder implements ObjectEncoder {

    public static final StorageMetricsEncoder instance;

    public static final  FieldDescriptor storageMetricsDescriptor;

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        Holder encoder = (Holder) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;

        StorageMetricsData metrics = encoder.value;
        objectEncoderContext.add(storageMetricsDescriptor, metrics);

    }

    static {
        instance = new StorageMetricsEncoder();
        // Tag 1 is attached under the StorageMetrics key, and the resulting map becomes the
        // descriptor's properties.
        HashMap map = ProtoMaps.of(StorageMetrics.class, new FieldTag(1));

        storageMetricsDescriptor = new FieldDescriptor("storageMetrics",
                ProtoMessages.messageDescriptor(map));
    }

}
