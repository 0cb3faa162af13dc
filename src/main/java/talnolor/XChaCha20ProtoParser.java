/*
 * Turns serialized Tink key template data into XChaCha20Parameters. It checks the type URL, parses
 * the parameters proto, requires version 0 and maps the output prefix type to a variant.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class XChaCha20ProtoParser implements ProtoSerializationRegistry.ParametersParser {
    @Override
    public final BaseFragment parseParameters(SerializedParams keyData) throws GeneralSecurityException {
        ProtoKey keyTemplate = keyData.template;
        // A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException,
        // so callers that catch only the checked type will not catch it.
        if (!keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: " + keyTemplate.getTypeUrl());
        }
        XChaCha20ParamsProto proto;
        try {
            proto = XChaCha20ParamsProto.parseFrom(keyTemplate.getValue(), ExtensionRegistry.getEmptyRegistry());
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
        }
        if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
        }
        XChaCha20Parameters.Variant variant = AppOpenAdOptions.toVariant(keyTemplate.getOutputPrefixType());
        return new XChaCha20Parameters(variant);
    }

}
