/*
 * Builds a KeysetInfo from a Keyset: it copies the primary key id and, for each key, its type URL,
 * status, output prefix type and key id, leaving out the key data's value.
 */
package talnolor;

import java.nio.charset.Charset;

public final class ProtoConverter {
    public static final int initialIndex;

    static {
        initialIndex = 0;
        Charset.forName("UTF-8");
    }

    public static KeysetInfo copyProto(Keyset keyset) {
        ProtoMessage.Builder proto = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        // Every direct write to a builder's instance is preceded by copyOnWrite, and any new field
        // copied here should keep that pairing.
        proto.copyOnWrite();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) proto.instance, primaryKeyId);
        ProtoCollections.ProtoList<Keyset.Key> list = keyset.getKeyList();
        // An empty key list yields a KeysetInfo with only the primary key id set; key order is
        // kept because each KeyInfo is appended as the list is walked.
        for (Keyset.Key key : list) {
            ProtoMessage.Builder keyInfoProto = KeysetInfo.KeyInfo.newBuilder();
            final String typeUrl = key.getKeyData().getTypeUrl();
            keyInfoProto.copyOnWrite();
            KeysetInfo.KeyInfo.setTypeUrl((KeysetInfo.KeyInfo) keyInfoProto.instance, typeUrl);
            KeyStatus status = key.getStatus();
            keyInfoProto.copyOnWrite();
            KeysetInfo.KeyInfo.setStatus((KeysetInfo.KeyInfo) keyInfoProto.instance, status);
            OutputPrefix outputPrefix = key.getOutputPrefixType();
            keyInfoProto.copyOnWrite();
            KeysetInfo.KeyInfo.setOutputPrefixType((KeysetInfo.KeyInfo) keyInfoProto.instance, outputPrefix);
            int keyId = key.getKeyId();
            keyInfoProto.copyOnWrite();
            KeysetInfo.KeyInfo.setKeyId((KeysetInfo.KeyInfo) keyInfoProto.instance, keyId);
            KeysetInfo.KeyInfo keyInfo = (KeysetInfo.KeyInfo) keyInfoProto.build();
            proto.copyOnWrite();
            KeysetInfo.addKeyInfo((KeysetInfo) proto.instance, keyInfo);
        }
        return (KeysetInfo) proto.build();
    }

}
