/*
 * Shared cache, backed by a ConcurrentHashMap, holding one ProtoSchema per message class.
 * getSchema returns the cached entry or builds one from the message info supplied by the factory's
 * infoFactory. A new schema is stored with putIfAbsent.
 */
package talnolor;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap<Class<?>, ProtoSchema<?>> schemaCache = new ConcurrentHashMap<>();
    public final SchemaFactory schemaFactory = new SchemaFactory();

    public final <T> ProtoSchema<T> getSchema(Class<T> messageType) {
        Charset charset = ByteUtils.UTF8;
        if (messageType != null) {
            ProtoSchema<T> schema = (ProtoSchema) this.schemaCache.get(messageType);
            if (schema == null) {
                LiteMessageBase.class.isAssignableFrom(messageType);
                MessageSchemaInfo messageInfo = this.schemaFactory.infoFactory.messageInfoFor(messageType);
                boolean z = messageInfo.hasRawDescriptor();
                ExtensionHandler extensionHandler = ExtensionHandlers.DEFAULT;
                // A raw descriptor selects a SetWireSchema. Otherwise a generated schema is built:
                // without an extension handler for syntaxes the switch table maps to 1, and with
                // the default handler for all others.
                if (z) {
                    KeyPolicy descriptor = messageInfo.getDescriptor();
                    schema = new SetWireSchema<>(descriptor);
                } else if (ore.$SwitchMap$haf$vse[messageInfo.getSyntax().ordinal()] != 1) {
                    schema = GeneratedSchema.create(messageInfo, extensionHandler);
                } else {
                    schema = GeneratedSchema.create(messageInfo, null);
                }
                // When two threads build a schema at once, the first stored one wins and the other
                // caller returns it, so every caller ends up with the same instance.
                ProtoSchema putIfAbsent = this.schemaCache.putIfAbsent(messageType, schema);
                if (putIfAbsent != null) {
                    return putIfAbsent;
                }
            }
            return schema;
        }
        throw new NullPointerException("messageType");
    }
}
