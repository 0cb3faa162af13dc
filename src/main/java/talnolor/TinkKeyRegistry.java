/*
 * Static setup for a Tink KMS AEAD key type. It builds a wrapper spec that ties KmsAeadKey to the
 * AEAD primitive through a primitive factory. It also creates a key type manager for the
 * KmsAeadKey type URL with REMOTE material and default parameters, and a key creator.
 */
package talnolor;

public final class TinkKeyRegistry {
    public static final KeyTypeManager kmsAeadKeyType;
    public static final KmsAeadKeyCreator keyManager;
    public static final PrimitiveWrapperSpec tinkConfig;

    static {
        Class<KmsAeadKey> keyClass = KmsAeadKey.class;
        Class<AeadPrimitive> primitiveClass = AeadPrimitive.class;
        KmsAeadPrimitiveFactory primitiveFactory = new KmsAeadPrimitiveFactory();
        tinkConfig = new PrimitiveWrapperSpec(keyClass, primitiveClass, primitiveFactory);
        Class primitiveType = AeadPrimitive.class;
        KeyDataInfo.MaterialType materialType = KeyDataInfo.MaterialType.REMOTE;
        KeyParameters defaultParameters = KmsAeadKeyFormat.defaultFormat();
        kmsAeadKeyType = new KeyTypeManager<>("type.googleapis.com/google.crypto.tink.KmsAeadKey", primitiveType, materialType, defaultParameters);
        keyManager = new KmsAeadKeyCreator();
    }
}
