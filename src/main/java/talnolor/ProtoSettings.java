/*
 * Protocol-buffer lite message with four optional fields: an int count, two SettingsValue messages
 * and a boolean flag. Presence is tracked in bitField. Static setters change a given instance
 * directly and set the field's bit. Getters return the stored value, or the SettingsValue default
 * instance for unset message fields. n answers the generated-message runtime's requests for new
 * instances, a builder, the shared default instance or the lazily built parser.
 */
package talnolor;

public final class ProtoSettings extends GeneratedMessageLite<ProtoSettings, ProtoSettings.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<ProtoSettings> parser;
    private static final ProtoSettings defaultInstance;
    /**
     * Presence bits: 1 for count, 2 for first, 4 for second, 8 for flag.
     */
    private int bitField;
    private int count;
    private SettingsValue first;
    private boolean flag;
    private SettingsValue second;
    /**
     * Builders start from the default instance registered in the static block.
     */
    public static ProtoSettings.Builder newBuilder() {
        return (ProtoSettings.Builder) defaultInstance.createBuilder();
    }
    public static final class Builder extends GeneratedMessageLite.Builder<ProtoSettings, ProtoSettings.Builder> implements
    MessageLiteOrBuilder {

        public Builder() {
            super(ProtoSettings.getDefaultInstance());
        }
    }
    static {
        // Runs when the class is initialized, so the default instance is registered before any
        // builder or parser can be requested.
        defaultInstance = new ProtoSettings();
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, defaultInstance);
    }
    public static void setCount(ProtoSettings protoSettings, int i9) {
        protoSettings.bitField |= 1;
        protoSettings.count = i9;
    }
    public static void setFirst(ProtoSettings protoSettings, SettingsValue value) {
        protoSettings.first = value;
        protoSettings.bitField |= 2;
    }
    public static void setSecond(ProtoSettings protoSettings, SettingsValue value) {
        // Calling getClass throws NullPointerException on a null value before any field or bit
        // changes.
        value.getClass();
        protoSettings.second = value;
        protoSettings.bitField |= 4;
    }
    public static void setFlag(ProtoSettings protoSettings, boolean z) {
        protoSettings.bitField |= 8;
        protoSettings.flag = z;
    }
    public static ProtoSettings getDefaultInstance() {
        return defaultInstance;
    }
    public final boolean hasCount() {
        return (this.bitField & 1) != 0;
    }
    /**
     * Switches on MethodSwitchMap.ordinals[i9 - 1], so i9 must be at least 1. Index values whose
     * entry isn't 1 to 7 throw UnsupportedOperationException.
     */
    @Override
    public final Object n(int i9) {
        switch (MethodSwitchMap.ordinals[i9 - 1]) {
            case 1:
                return new ProtoSettings();
            case 2:
                return new Builder();
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking on the volatile field, so the parser is created once and
                // every thread sees the same instance.
                Parser result = parser;
                if (result == null) {
                    synchronized (ProtoSettings.class) {
                        result = parser;
                        if (result == null) {
                            result = new GeneratedMessageLite.a<>();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                // Returns the byte 1.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
    public final int getCount() {
        return this.count;
    }
    public final SettingsValue getFirst() {
        SettingsValue value = this.first;
        // Never returns null. An unset field yields SettingsValue's default instance.
        return value == null ? SettingsValue.getDefaultInstance() : value;
    }
    public final SettingsValue getSecond() {
        SettingsValue value = this.second;
        return value == null ? SettingsValue.getDefaultInstance() : value;
    }
    public final boolean getFlag() {
        return this.flag;
    }
    public final boolean hasSecond() {
        return (this.bitField & 4) != 0;
    }
    public final boolean hasFlag() {
        return (this.bitField & 8) != 0;
    }
}
