/*
 * Protocol buffer style message with an int version as field 1 and a byte list key value as field
 * 2. The static block creates and registers one shared default instance. Builders start from that
 * instance, and parsing goes through ProtoMessage against it. dynamicMethod is the single dispatch
 * point that supplies new instances, builders, the field layout, the default instance and the
 * parser.
 */
package talnolor;

public final class KeyValueEntry extends ProtoMessage<KeyValueEntry, KeyValueEntry.Builder> implements LazyValueSource {
   private int version_;
   private ByteArrayList keyValue_;
   public static final int VERSION_FIELD_NUMBER = 1;
   public static final int KEY_VALUE_FIELD_NUMBER = 2;
   private static final KeyValueEntry DEFAULT_INSTANCE;
   private static volatile MessageParser<KeyValueEntry> PARSER;

   public KeyValueEntry() {
      // New instances start with the empty byte list rather than null.
      this.keyValue_ = ByteArrayList.EMPTY;
   }

   public static KeyValueEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getVersion() {
      return this.version_;
   }

   /**
    * Static mutator that writes the given literal straight into the field.
    */
   public static void setKeyValue(KeyValueEntry entry, ByteArrayList.Literal value) {
      entry.keyValue_ = value;
   }

   public final ByteArrayList getKeyValue() {
      return this.keyValue_;
   }

   public static KeyValueEntry.Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static KeyValueEntry parseFrom(ByteArrayList data, ExtensionRegistry extensionRegistry) throws InvalidProtoException {
      return ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MessageParser<KeyValueEntry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final ProtoMessage getDefaultInstanceForType() {
      return this.defaultInstanceForType();
   }

   @Override
   public final ProtoMessage.Builder newBuilderForType() {
      return this.createBuilderForType();
   }

   @Override
   public final Object dynamicMethod(ProtoMessage.MethodToInvoke method) {
      // Dispatches on the ordinal of the requested operation. Any ordinal above 6 throws
      // UnsupportedOperationException.
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // Names of the two fields, in field-number order, used with the default instance to build
         // the message info.
         Object[] fields = new Object[]{"version_", "keyValue_"};
         return new MessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new KeyValueEntry();
      case 4:
         return new KeyValueEntry.Builder();
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile PARSER is read once without a lock and again under
         // the class lock, so only one parser is created and published.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (KeyValueEntry.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new ProtoMessage.DefaultInstanceParser<>();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      // Runs at class load, so DEFAULT_INSTANCE is set before any static accessor or builder uses
      // it.
      KeyValueEntry instance = new KeyValueEntry();
      DEFAULT_INSTANCE = instance;
      ProtoMessage.registerDefaultInstance(KeyValueEntry.class, instance);
   }

   public static final class Builder extends ProtoMessage.Builder<KeyValueEntry, Builder> implements LazyValueSource {
      public Builder() {
         // Each builder starts from the shared default instance.
         super(KeyValueEntry.getDefaultInstance());
      }

      @Override
      public final ProtoMessage build() {
         return this.buildMessage();
      }

      @Override
      public final ProtoMessage getDefaultInstanceForType() {
         return this.defaultInstance;
      }
   }
}
