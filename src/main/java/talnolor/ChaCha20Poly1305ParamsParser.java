/*
 * Turns serialized key parameters for the ChaCha20Poly1305 key type into a
 * ChaCha20Poly1305Parameters object, taking the variant from the key template's output prefix.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305ParamsParser implements ParserRegistry.ParametersParser {
    @Override
    public final BaseFragment parseParameters(SerializedParams serializedParams) throws GeneralSecurityException {
        ProtoKey protoKey = serializedParams.keyTemplate;
        if (protoKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            try {
                // Parsed only so that malformed bytes are rejected; the parsed message is
                // discarded because only the variant feeds the result.
                ChaCha20Poly1305Params.parseFrom(protoKey.getValue(), ExtensionRegistry.getEmptyRegistry());
            } catch (InvalidProtoException e) {
                throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
            }
            ChaCha20Poly1305Parameters.Variant variant = ChaCha20Poly1305VariantMapper.toVariant(protoKey.getOutputPrefix());
            return new ChaCha20Poly1305Parameters(variant);
        }
        // A different type URL is a caller error, so it surfaces as IllegalArgumentException
        // rather than GeneralSecurityException.
        throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: " + protoKey.getTypeUrl());
    }
}
