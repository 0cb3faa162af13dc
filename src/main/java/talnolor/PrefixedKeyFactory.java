/*
 * Builds an AEAD primitive from a serialized key. It validates the serialization, rebuilds KeyData
 * from its type URL, value and material type, and fetches the registered primitive for it. It then
 * wraps that primitive with prefix bytes chosen by the output prefix type and the id requirement.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class PrefixedKeyFactory implements PrimitiveConstructor.Factory {
    @Override
    public final Object createPrimitive(BaseComponent component) throws GeneralSecurityException {
        SheetStateHelper key = (SheetStateHelper) component;
        SerializedKey format = key.serialization;
        SheetStateHelper.validate(format);
        KeyData.Builder builder = KeyData.newBuilder();
        builder.setTypeUrl(format.typeUrl);
        builder.setValue(format.value);
        builder.setKeyMaterialType(format.keyMaterialType);
        KeyData keyData = builder.build();
        AeadPrimitive primitive = (AeadPrimitive) PrimitiveRegistry.getPrimitive(keyData, AeadPrimitive.class);
        OutputPrefixType outputPrefixType = format.outputPrefixType;
        // The prefix is chosen by ordinal: 1 uses endFrameOf(id), 2 and 4 use frameOf(id), 3 uses
        // the empty prefix, and 0 or any other ordinal throws GeneralSecurityException.
        int ordinal = outputPrefixType.ordinal();

        byte[] nbytes;
        if (ordinal == 1) {
            nbytes =  FrameHeaders.endFrameOf(format.idRequirement).toByteArray();
        } else if (ordinal == 2) {
            nbytes =  FrameHeaders.frameOf(format.idRequirement).toByteArray();
        } else if (ordinal == 3) {
            nbytes =  FrameHeaders.EMPTY.toByteArray();
        } else if (ordinal == 4) {
            nbytes =  FrameHeaders.frameOf(format.idRequirement).toByteArray();
        } else {
            throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType);
        }
        return new PrefixedAead(primitive, nbytes);
    }
}
