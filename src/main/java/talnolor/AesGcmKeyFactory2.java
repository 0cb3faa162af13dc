/*
 * Turns AES-GCM key parameters into serialized key parameters. After validation it builds a key
 * message with the AES-GCM key type URL, a serialized key format that holds only the key size in
 * bytes, and an output prefix type derived from the variant.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesGcmKeyFactory2 implements KeyFactoryRegistry.Creator {
    public AesGcmKeyFactory2() {
    }

    @Override
    public final SerializedParams create(KeyParameters parameters) throws GeneralSecurityException {
        // Any other KeyParameters type fails here with a ClassCastException.
        AesGcmKeyParams format = (AesGcmKeyParams) parameters;
        AesGcmKeyConverter.validate(format);
        ProtoKey.Builder keyBuilder = ProtoKey.newBuilder();
        keyBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        ProtoMessage.Builder builder = AesGcmKeyFormatMessage.newBuilder();
        builder.copyOnWrite();
        AesGcmKeyFormatMessage.setKeySize((AesGcmKeyFormatMessage) builder.instance, format.keySizeBytes);
        keyBuilder.setValue(((AesGcmKeyFormatMessage) builder.build()).toByteString());
        keyBuilder.setOutputPrefixType(AesGcmKeyConverter.toOutputPrefixType(format.variant));
        return SerializedParams.create(keyBuilder.build());
    }
}
