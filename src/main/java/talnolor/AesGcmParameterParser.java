/*
 * Turns a serialized key template into AES-GCM key parameters. It checks the type URL, parses the
 * key-format proto from the template value, and accepts only version 0. It then builds parameters
 * from the stored key size, the builder's default IV and tag sizes, and a variant taken from the
 * template's output prefix type.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesGcmParameterParser implements ParamsParser.ParseFunction {
    @Override
    public final KeyParameters parseParameters(SerializedParams serialization) throws GeneralSecurityException {
        ProtoKey protoKey = serialization.keyTemplate;
        // A template for any other key type fails with an unchecked exception, not
        // GeneralSecurityException.
        if (!protoKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: " + protoKey.getTypeUrl());
        }
        try {
            AesGcmKeyFormatProto format = AesGcmKeyFormatProto.parseFrom(protoKey.getValue(), ProtoExtensions.empty());
            if (format.getVersion() == 0) {
                AesGcmParams.Builder builder = AesGcmParams.builder();
                builder.setKeySize(format.getKeySize());
                builder.useDefaultIvSize();
                builder.useDefaultTagSize();
                builder.variant = AesGcmVariants.fromOutputPrefix(protoKey.getOutputPrefixType());
                return builder.build();
            }
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
    }
}
