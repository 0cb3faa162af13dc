/*
 * Registers, once when the class loads, how AES-CMAC keys are used. Two bindings pair the
 * AesCmacKey class with a primitive class, ChunkedMac or Mac, and a constructor object that builds
 * that primitive from a key. A legacy manager ties a key type URL to the Mac primitive, symmetric
 * key material and the proto parser that reads serialized AesCmacKey data.
 */
package talnolor;

public final class AesCmacKeys {
   /**
    * One manager instance is shared by every caller of this class.
    */
   public static final AesCmacKeyManager defaultInstance = new AesCmacKeyManager();
   public static final PrimitiveBinding cmacParamsAes;
   public static final PrimitiveBinding cmacKeyTemplateAes;
   public static final LegacyKeyManager aesCmacKeyTemplate;

   static {
      Class<AesCmacKey> keyClass = AesCmacKey.class;
      Class<ChunkedMac> chunkedMacClass = ChunkedMac.class;
      ChunkedMacConstructor chunkedMacConstructor = new ChunkedMacConstructor();
      cmacParamsAes = new PrimitiveBinding(keyClass, chunkedMacClass, chunkedMacConstructor);
      Class<AesCmacKey> macKeyClass = AesCmacKey.class;
      Class<Mac> macClass = Mac.class;
      MacConstructor macConstructor = new MacConstructor();
      cmacKeyTemplateAes = new PrimitiveBinding(macKeyClass, macClass, macConstructor);
      Class primitiveClass = Mac.class;
      KeyData.KeyMaterialType materialType = KeyData.KeyMaterialType.SYMMETRIC;
      Parser parser = AesCmacKeyProto.parser();
      // The type URL string is the identifier the legacy manager is registered under, so it must
      // match the URL stored with serialized keys.
      aesCmacKeyTemplate = new LegacyKeyManager<>(
         "type.googleapis.com/google.crypto.tink.AesCmacKey", primitiveClass, materialType, parser
      );
   }
}
