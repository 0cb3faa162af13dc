/*
 * Firebase object encoder, shared through INSTANCE, that writes a messaging event extension as a
 * single field named messagingClientEventExtension.
 */
package talnolor;

import java.io.IOException;

public final class MessagingEventEncoder implements ObjectEncoder {
    public static final MessagingEventEncoder INSTANCE;
    public static final FieldDescriptor messagingEventDescriptor;

    static {
        MessagingEventEncoder messagingEventEncoder = new MessagingEventEncoder();
        INSTANCE = messagingEventEncoder;
        messagingEventDescriptor = FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MessagingEventExtension extension = (MessagingEventExtension) obj;
        ((ObjectEncoderContext) obj2).add(messagingEventDescriptor, extension.getEvent());
    }
}
