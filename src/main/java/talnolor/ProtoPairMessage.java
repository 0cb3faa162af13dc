/*
 * A protobuf-lite style message with two string fields, primary and secondary, both starting empty
 * and read through getters. dynamicMethod serves the base class's requests, looked up through
 * ProtoPairMessageSwitch.indices at method minus one, for a new message, a builder seeded with the
 * default instance, message info, the default instance itself and a parser.
 */
package talnolor;

public final class ProtoPairMessage extends LiteMessage<ProtoPairMessage, ProtoPairMessage.Builder> implements LiteMessageOrBuilder {
   private static volatile MessageParser<ProtoPairMessage> PARSER;
   private static final ProtoPairMessage DEFAULT_INSTANCE = new ProtoPairMessage();
   private int bitField0_;
   private String primary_ = "";
   private String secondary_ = "";

   static {
      LiteMessage.registerDefaultInstance(ProtoPairMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(ProtoPairMessageSwitch.indices[method - 1]) {
      case 1:
         return new ProtoPairMessage();
      case 2:
         return new ProtoPairMessage.Builder(DEFAULT_INSTANCE);
      case 3: {
         Object[] objects = new Object[]{"", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
         return DEFAULT_INSTANCE;
      case 5: {
         // PARSER is volatile and checked again inside the class lock, so concurrent first calls
         // all end up sharing one parser.
         MessageParser parser = PARSER;
         if(parser == null) {
            synchronized(ProtoPairMessage.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new LiteMessage.DefaultParser<>();
                  PARSER = parser;
               }
            }
         }

         return parser;
      }
      case 6:
         return (byte)1;
      case 7:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final String getPrimary() {
      return this.primary_;
   }

   public final String getSecondary() {
      return this.secondary_;
   }

   public static final class Builder extends LiteMessage.BaseBuilder<ProtoPairMessage, ProtoPairMessage.Builder> implements LiteMessageOrBuilder {
      public Builder(LiteMessage message) {
         super(message);
      }
   }
}
