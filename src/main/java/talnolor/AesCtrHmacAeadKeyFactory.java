/*
 * Turns an AES-CTR-plus-HMAC AEAD key into a SerializedKey. It builds an AES-CTR sub-message
 * holding the IV size and raw AES bytes, and an HMAC sub-message holding parameters converted from
 * the key's parameters and the raw HMAC bytes. It nests both in one AEAD key message and
 * serializes that with a fixed type URL, symmetric material type, the prefix type mapped from the
 * variant and the key's id requirement. The class also answers version queries with a constant.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class AesCtrHmacAeadKeyFactory implements KeySerializer.KeyFactory, VersionProvider {
    @Override
    public SerializedKey createKey(BaseComponent baseComponent) throws GeneralSecurityException {
        HmacParamsProto createMacParams;
        ByteBufferReader secretKeyAccess = ByteBufferReader.INSTANCE;
        AesCtrHmacKey aeadKey = (AesCtrHmacKey) baseComponent;
        GeneratedMessage.Builder keyBuilder = AesCtrHmacAeadKeyProto.newBuilder();


        GeneratedMessage.Builder aesKeyBuilder = AesCtrKeyProto.newBuilder();

        GeneratedMessage.Builder aesParamsBuilder = AesCtrParamsProto.newBuilder();

        int ivSize = aeadKey.parameters.ivSize;
        // Each write to a builder's instance is preceded by copyOnWrite, so a message already
        // returned by build() is not altered by later sets.
        aesParamsBuilder.copyOnWrite();
        AesCtrParamsProto.setIvSize((AesCtrParamsProto) aesParamsBuilder.instance, ivSize);
        AesCtrParamsProto keyFormat = (AesCtrParamsProto) aesParamsBuilder.build();

        aesKeyBuilder.copyOnWrite();
        AesCtrKeyProto.setParams((AesCtrKeyProto) aesKeyBuilder.instance, keyFormat);

        // Raw key bytes are read through the shared key-access object and copied into a byte list,
        // once for AES here and once for HMAC below.
        byte[] bytes = aeadKey.aesKeyBytes.toByteArray(secretKeyAccess);
        ByteArrayList.Literal _byteArray = ByteArrayList.copyFrom(bytes, 0, bytes.length);

        aesKeyBuilder.copyOnWrite();
        AesCtrKeyProto.setKeyValue((AesCtrKeyProto) aesKeyBuilder.instance, _byteArray);

        AesCtrKeyProto c = (AesCtrKeyProto) aesKeyBuilder.build();

        keyBuilder.copyOnWrite();
        AesCtrHmacAeadKeyProto.setAesCtrKey((AesCtrHmacAeadKeyProto) keyBuilder.instance, c);

        GeneratedMessage.Builder hmacKeyBuilder = HmacKeyProto.newBuilder();

        AesCtrHmacParameters params1 = aeadKey.parameters;
        // The HMAC parameters are derived from the full key parameters, not from the AES-CTR
        // sub-message built above.
        createMacParams = AesCtrHmacProtoConverter.toHmacParams(params1);

        hmacKeyBuilder.copyOnWrite();
        HmacKeyProto.setParams((HmacKeyProto) hmacKeyBuilder.instance, createMacParams);

        byte[] bytes2 = aeadKey.hmacKeyBytes.toByteArray(secretKeyAccess);
        ByteArrayList.Literal _byteArray2 = ByteArrayList.copyFrom(bytes2, 0, bytes2.length);

        hmacKeyBuilder.copyOnWrite();
        HmacKeyProto.setKeyValue((HmacKeyProto) hmacKeyBuilder.instance, _byteArray2);

        HmacKeyProto c2 = (HmacKeyProto) hmacKeyBuilder.build();


        keyBuilder.copyOnWrite();
        AesCtrHmacAeadKeyProto.setHmacKey((AesCtrHmacAeadKeyProto) keyBuilder.instance, c2);
        AesCtrHmacAeadKeyProto secretKeyFormat = (AesCtrHmacAeadKeyProto) keyBuilder.build();

        // Prefix type and id requirement are kept outside the serialized bytes, as separate
        // SerializedKey fields.
        OutputPrefixType outputPrefixType = AesCtrHmacProtoConverter.toOutputPrefixType(params1.variant);
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", secretKeyFormat.toByteString(), KeyData.MaterialType.SYMMETRIC, outputPrefixType, aeadKey.idRequirement);
    }

    @Override
    public Object getVersion(ResultSource resultSource) {
        // The same value is returned whatever resultSource is passed.
        return 403;
    }
}
