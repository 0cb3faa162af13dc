/*
 * Supplies message schema info, through one shared instance, only for GeneratedMessage subclasses.
 */
package talnolor;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {

    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

    @Override
    public final MessageSchemaInfo messageInfoFor(Class<?> cls) {
        if (GeneratedMessage.class.isAssignableFrom(cls)) {
            // The schema comes from the class's default instance via dynamicMethod(3); any
            // exception is rethrown as a RuntimeException that names the class.
            try {
                return (MessageSchemaInfo) GeneratedMessage.getDefaultInstance(cls.asSubclass(GeneratedMessage.class)).dynamicMethod(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
            }
        }
        // Any type that is not a GeneratedMessage subclass fails with an IllegalArgumentException,
        // matching isSupported.
        throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessage.class.isAssignableFrom(cls);
    }
}
