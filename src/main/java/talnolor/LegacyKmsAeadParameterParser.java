package talnolor;

import java.security.GeneralSecurityException;

/**
 * Turns a serialized key template into legacy KMS AEAD parameters. It reads the key URI from the
 * KmsAeadKeyFormat proto and maps the output prefix type to a variant.
 */
public final class LegacyKmsAeadParameterParser implements ProtoSerializationRegistry.ParametersParser {
    @Override
    public final BaseFragment parseParameters(SerializedParams serializedParams) throws GeneralSecurityException {
        ProtoKey protoKey = serializedParams.keyTemplate;
        // Any other type URL is rejected with IllegalArgumentException, not
        // GeneralSecurityException.
        if (protoKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            try {
                KmsAeadKeyFormat keyFormat = KmsAeadKeyFormat.parseFrom(protoKey.getValue(), ExtensionRegistry.getEmptyRegistry());
                return new LegacyKmsAeadParameters(keyFormat.getKeyUri(), LegacyKmsAeadSerializationUtil.toVariant(protoKey.getOutputPrefixType()));
            } catch (InvalidProtoException e) {
                throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + protoKey.getTypeUrl());
    }
}
