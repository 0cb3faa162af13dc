/*
 * A protobuf-lite style message with six string fields and two long fields, each tracked by one
 * presence bit in bitField0_. Static setters and clearers change a given message in place and flip
 * its bit; getters return the stored value whether or not the bit is set, and the has methods read
 * only the bit. dynamicMethod answers the base class's requests by index for a new message, a
 * builder, message info, the shared default instance and a lazily made parser.
 */
package talnolor;

public final class ProtoMessageDetails extends LiteMessage<ProtoMessageDetails, ProtoMessageDetails.Builder> implements LiteMessageOrBuilder {
   /**
    * Created on first request in dynamicMethod; volatile so the double-checked locking there
    * publishes a fully built parser.
    */
   private static volatile MessageParser<ProtoMessageDetails> PARSER;
   /**
    * Shared empty message returned by getDefaultInstance and getInstance and used as the source of
    * values when a field is cleared.
    */
   private static final ProtoMessageDetails DEFAULT_INSTANCE = new ProtoMessageDetails();
   /**
    * Presence bits: title 1, subtitle 2, code 4, timestamp 8, label 16, description 32, note 64,
    * sequence 128.
    */
   private int bitField0_;
   private long timestamp_;
   private long sequence_;
   private String title_ = "";
   private String subtitle_ = "";
   private String code_ = "";
   private String label_ = "";
   private String description_ = "";
   private String note_ = "";

   static {
      // Runs after DEFAULT_INSTANCE is assigned, since that field is declared above this block.
      LiteMessage.registerDefaultInstance(ProtoMessageDetails.class, DEFAULT_INSTANCE);
   }

   public static void clearSubtitle(ProtoMessageDetails message) {
      // -3 has every bit set except 2, so only the subtitle bit clears: 0b111 & -3 gives 0b101;
      // each clear method masks its own bit the same way.
      message.bitField0_ &= -3;
      // Copying the default instance's value means a cleared field reads the same as on a fresh
      // message.
      message.subtitle_ = DEFAULT_INSTANCE.subtitle_;
   }

   public static void setSequence(ProtoMessageDetails message, long sequence) {
      // Setting only ORs in the field's bit, so even a value equal to the default makes the has
      // method return true.
      message.bitField0_ |= 128;
      message.sequence_ = sequence;
   }

   public static void setSubtitle(ProtoMessageDetails message, String subtitle) {
      message.bitField0_ |= 2;
      message.subtitle_ = subtitle;
   }

   public static void clearTitle(ProtoMessageDetails message) {
      message.bitField0_ &= -2;
      message.title_ = DEFAULT_INSTANCE.title_;
   }

   public static void setTitle(ProtoMessageDetails message, String title) {
      message.bitField0_ |= 1;
      message.title_ = title;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoMessageDetails getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void clearNote(ProtoMessageDetails message) {
      message.bitField0_ &= -65;
      message.note_ = DEFAULT_INSTANCE.note_;
   }

   public static void setNote(ProtoMessageDetails message, String note) {
      message.bitField0_ |= 64;
      message.note_ = note;
   }

   /**
    * Returns the same object as getDefaultInstance.
    */
   public static ProtoMessageDetails getInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void clearDescription(ProtoMessageDetails message) {
      message.bitField0_ &= -33;
      message.description_ = DEFAULT_INSTANCE.description_;
   }

   public static void setDescription(ProtoMessageDetails message, String description) {
      message.bitField0_ |= 32;
      message.description_ = description;
   }

   public static void clearLabel(ProtoMessageDetails message) {
      message.bitField0_ &= -17;
      message.label_ = DEFAULT_INSTANCE.label_;
   }

   public static void setLabel(ProtoMessageDetails message, String label) {
      message.bitField0_ |= 16;
      message.label_ = label;
   }

   public static void clearCode(ProtoMessageDetails message) {
      message.bitField0_ &= -5;
      message.code_ = DEFAULT_INSTANCE.code_;
   }

   public static void setTimestamp(ProtoMessageDetails message, long timestamp) {
      message.bitField0_ |= 8;
      message.timestamp_ = timestamp;
   }

   public static void setCode(ProtoMessageDetails message, String code) {
      message.bitField0_ |= 4;
      message.code_ = code;
   }

   public final long getSequence() {
      return this.sequence_;
   }

   public final String getCode() {
      return this.code_;
   }

   public final String getSubtitle() {
      return this.subtitle_;
   }

   public final String getTitle() {
      return this.title_;
   }

   public final String getNote() {
      return this.note_;
   }

   public final String getDescription() {
      return this.description_;
   }

   public final String getLabel() {
      return this.label_;
   }

   public final boolean hasCode() {
      boolean present;
      if((this.bitField0_ & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasSubtitle() {
      boolean present;
      if((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasTitle() {
      boolean present;
      if((this.bitField0_ & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasTimestamp() {
      boolean present;
      if((this.bitField0_ & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasSequence() {
      boolean present;
      if((this.bitField0_ & 128) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasNote() {
      boolean present;
      if((this.bitField0_ & 64) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasDescription() {
      boolean present;
      if((this.bitField0_ & 32) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasLabel() {
      boolean present;
      if((this.bitField0_ & 16) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The method number is mapped through ProtoMessageDetailsSwitch.indices at method minus one,
      // so 0 or a number past the table throws ArrayIndexOutOfBoundsException, and a mapped value
      // outside 1 to 7 throws UnsupportedOperationException.
      switch(ProtoMessageDetailsSwitch.indices[method - 1]) {
      case 1:
         return new ProtoMessageDetails();
      case 2:
         return new ProtoMessageDetails.Builder();
      case 3: {
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
         // Message info is built from the default instance, a string and a fixed nine-element
         // object array.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
         return DEFAULT_INSTANCE;
      case 5: {
         MessageParser parser = PARSER;
         // The second read under the class lock keeps two threads from each installing their own
         // parser.
         if(parser == null) {
            synchronized(ProtoMessageDetails.class) {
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
         // Returns byte 1 for this request without looking at any field.
         return (byte)1;
      case 7:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final long getTimestamp() {
      return this.timestamp_;
   }

   /**
    * Builder whose base is seeded with the shared default instance.
    */
   public static final class Builder extends LiteMessage.BaseBuilder<ProtoMessageDetails, ProtoMessageDetails.Builder> implements LiteMessageOrBuilder {
      public Builder() {
         super(ProtoMessageDetails.getDefaultInstance());
      }
   }
}
