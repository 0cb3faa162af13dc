/*
 * Singleton encoder that writes a holder's ClientEvent as a single field named
 * messagingClientEvent, tagged 1, into the given encoder context.
 */
package talnolor;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ValueEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

    public static final FieldInfo descriptor;

    static {
        // The descriptor is built once when the class loads and is shared by every encode call.
        HashMap map = AnnotationMaps.of(ProtoTag.class, new ProtoTagValue(1));
        descriptor = new FieldInfo("messagingClientEvent", MapCopies.copyOf(map));
    }

    @Override
    public final void encode(
            Object obj,
            Object value) throws IOException {
        StateHolder event = (StateHolder) obj;
        EncoderContext context = (EncoderContext) value;
        ClientEvent metadata = event.source;
        context.add(descriptor, metadata);
    }
}
