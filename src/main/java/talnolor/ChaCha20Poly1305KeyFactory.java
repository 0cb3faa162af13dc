/*
 * Turns a ChaChaKey into a KeySerialization. The raw key bytes are copied into a KeyValueEntry
 * message, and that message is serialized. The result is labeled with the ChaCha20Poly1305 key
 * type URL, the symmetric material type, the prefix type mapped from the key's variant, and the
 * key's idRequirement.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305KeyFactory implements KeyRegistry.KeyFactory {
    @Override
    public final KeySerialization createKey(BaseComponent baseComponent) throws GeneralSecurityException {
        ChaChaKey key = (ChaChaKey) baseComponent;
        GeneratedMessage.Builder builder = KeyValueEntry.newBuilder();
        byte[] keyBytes = key.keyBytes.toByteArray(SecretAccess.INSTANCE);
        ByteArrayList.Literal keyValue = ByteArrayList.copyOf(keyBytes, 0, keyBytes.length);
        // copyOnWrite runs before the entry is changed directly through builder.instance, so the
        // built message carries the key value.
        builder.copyOnWrite();
        KeyValueEntry.setKeyValue((KeyValueEntry) builder.instance, keyValue);
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((KeyValueEntry) builder.build()).toByteString(), KeyData.MaterialType.SYMMETRIC, VariantMapper.toPrefixType(key.parameters.variant), key.idRequirement);
    }
}
