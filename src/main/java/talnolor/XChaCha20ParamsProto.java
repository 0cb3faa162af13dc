/*
 * Protocol-buffer-lite message with a single int field, version_, at field number 1. The generic
 * message code calls dynamicMethod to obtain the schema info, new instances, builders, the shared
 * default instance and a parser. The static block registers that default instance by class so the
 * generic code can find it.
 */
package talnolor;

public final class XChaCha20ParamsProto extends GeneratedMessageLite<XChaCha20ParamsProto, XChaCha20ParamsProto.VersionMessageBuilder> implements LazyValueSource {
   private static final XChaCha20ParamsProto DEFAULT_INSTANCE = new XChaCha20ParamsProto();
   public static final int VERSION_FIELD_NUMBER = 1;
   private static volatile Parser<XChaCha20ParamsProto> PARSER;
   private int version_;


   public static XChaCha20ParamsProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static XChaCha20ParamsProto parseFrom(ByteArrayList data, ExtensionRegistry registry) throws InvalidProtoException {
      return (XChaCha20ParamsProto)GeneratedMessageLite.parseMessage(DEFAULT_INSTANCE, data, registry);
   }

    @Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      // Each ordinal maps to one request; any ordinal above 6 throws
      // UnsupportedOperationException.
      Object result = null;
      switch(method.ordinal()) {
      case 0:
         // Ordinal 0 always answers the byte 1, and ordinal 1 returns null without storing
         // anything.
         result = Byte.valueOf((byte)1);
         break;
      case 1:
         result = null;
         break;
      case 2:
         // The schema lists version_ as the message's only field.
         result = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
         break;
      case 3:
         result = new XChaCha20ParamsProto();
         break;
      case 4:
         result = new XChaCha20ParamsProto.VersionMessageBuilder(DEFAULT_INSTANCE);
         break;
      case 5:
         result = DEFAULT_INSTANCE;
         break;
      case 6:
         // Lazily creates one shared parser using double-checked locking. PARSER is volatile and
         // is read again inside the lock, so two threads cannot each create their own parser.
         Parser<XChaCha20ParamsProto> parser = PARSER;
         result = parser;
         if(parser == null) {
            synchronized(XChaCha20ParamsProto.class) {
               parser = PARSER;
               result = parser;
               if(parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                  PARSER = parser;
                  result = parser;
               }
            }
         }
         break;
      default:
         throw new UnsupportedOperationException();
      }

      return result;
   }

   public final int getVersion() {
      return this.version_;
   }

    @Override
	public final GeneratedMessageLite getValue() {
      // Returns the default instance for this type, not this message's own values.
      return getDefaultInstanceForType();
   }

    @Override
	public final GeneratedMessageLite.Builder newBuilderForType() {
      return createBuilder();
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(XChaCha20ParamsProto.class, DEFAULT_INSTANCE);
   }

   public static final class VersionMessageBuilder extends GeneratedMessageLite.Builder<XChaCha20ParamsProto, XChaCha20ParamsProto.VersionMessageBuilder> implements LazyValueSource {
      public VersionMessageBuilder(GeneratedMessageLite instance) {
         super(instance);
      }

       @Override
public final XChaCha20ParamsProto getValue() {
         // Returns the builder's defaultInstance field cast to this message type.
         return (XChaCha20ParamsProto)this.defaultInstance;
      }

       @Override
public final XChaCha20ParamsProto build() {
         // Returns the result of buildPartial directly.
         return (XChaCha20ParamsProto)this.buildPartial();
      }
   }
}
