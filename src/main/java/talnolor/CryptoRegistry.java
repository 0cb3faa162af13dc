/*
 * Builds the shared AES-GCM-SIV setup for Tink once, when the class is first loaded. It binds
 * SivKey to an AEAD primitive through SivPrimitiveFactory, creates the key creator and deriver,
 * and registers a legacy key manager for symmetric key material that reads keys with the
 * SivKeyProto parser.
 */
package talnolor;

public final class CryptoRegistry {
    public static final PrimitiveBinding primitiveBinding;
    public static final SivKeyCreator keyCreator;
    public static final SivKeyDeriver keyDeriver;
    public static final LegacyKeyManager aesGcmSivKeyType;

    static {
        PrimitiveBinding binding = new PrimitiveBinding(SivKey.class, AeadPrimitive.class, new SivPrimitiveFactory());
        primitiveBinding = binding;
        keyCreator = new SivKeyCreator();
        SivKeyDeriver deriver = new SivKeyDeriver();
        keyDeriver = deriver;
        KeyData.KeyMaterialType materialType = KeyData.KeyMaterialType.SYMMETRIC;
        ProtoParser parser = SivKeyProto.parser();
        aesGcmSivKeyType = new LegacyKeyManager<>("type.googleapis.com/google.crypto.tink.AesGcmSivKey", AeadPrimitive.class, materialType, parser);
    }
}
