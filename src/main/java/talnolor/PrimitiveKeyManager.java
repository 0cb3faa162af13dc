/*
 * Manages keys for a single type URL and primitive class: it creates new keys and builds
 * primitives through the global serialization, key-creation and primitive registries, using the
 * RAW output prefix in both paths.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyManager<P> implements KeyManager<P> {
    public final Class<P> primitiveClass;
    public final MessageParser<? extends MessageLite> keyFormatProvider;
    public final String typeUrl;
    public final KeyData.KeyMaterialType keyMaterialType;

    public PrimitiveKeyManager(
            String typeUrl,
            Class<P> primitiveClass,
            KeyData.KeyMaterialType keyMaterialType,
            MessageParser<? extends MessageLite> keyFormatProvider) {
        this.keyFormatProvider = keyFormatProvider;
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyMaterialType = keyMaterialType;
    }

    @Override
    public final Class<P> getPrimitiveClass() {
        return this.primitiveClass;
    }

    @Override
    public final KeyData createKey(ByteString format) throws GeneralSecurityException {
        // The format bytes are wrapped in a key template with this manager's type URL and RAW
        // prefix and parsed into parameters. A fresh key is created from those parameters, with
        // null as the second argument, and serialized back so that its type URL, value and
        // material type can be copied into KeyData.
        ProtoKey.Builder templateBuilder = ProtoKey.newBuilder();
        templateBuilder.setTypeUrl(typeUrl);
        templateBuilder.setValue(format);
        OutputPrefix outputEnum = OutputPrefix.RAW;
        templateBuilder.setOutputPrefixType(outputEnum);
        ProtoKey template = templateBuilder.build();
        KeyParameters parameters = SerializationRegistry.global
                .parseParameters(new SerializedParams(template, OutputPrefixConverter.convert(template.getOutputPrefixType())));
        KeySerialization serialization = (KeySerialization) SerializationRegistry.global
                .serializeKey(KeyCreationRegistry.global.createKey(parameters, null));
        KeyData.Builder keyDataBuilder = KeyData.newBuilder();
        keyDataBuilder.setTypeUrl(serialization.typeUrl);
        keyDataBuilder.setValue(serialization.value);
        keyDataBuilder.setKeyMaterialType(serialization.keyMaterialType);
        return keyDataBuilder.build();
    }

    @Override
    public final P getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        OutputPrefix outputEnum = OutputPrefix.RAW;
        // The stored key bytes are wrapped with the type URL, key material type, RAW prefix and
        // null, parsed into a key object, and the primitive registry returns it as an instance of
        // primitiveClass.
        KeySerialization registryKey = KeySerialization.create(typeUrl, serializedKey, keyMaterialType, outputEnum, null);
        ParsedKey primitive = SerializationRegistry.global.parseKey(registryKey);
        return PrimitiveRegistry.global.getPrimitive(primitive, primitiveClass);
    }
}
