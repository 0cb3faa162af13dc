/*
 * Defines a generated lite-style message with an int field, a string label, a repeated list of
 * SettingsEntry and a boolean. dynamicMethod answers the runtime's numbered requests for a new
 * instance, a builder, schema info, the default instance and the parser. The static block creates
 * the default instance and registers it with GeneratedMessage under this class.
 */
package talnolor;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, SettingsMessage.SettingsMessageBuilder> implements SettingsMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser<SettingsMessage> PARSER = null;
    private int zze;
    private String zzf = "";
    /**
     * The list starts as the shared empty immutable list, so a fresh message holds no entries.
     */
    private EntryList<SettingsEntry> zzg = (EntryList<SettingsEntry>) (EntryList) ImmutableEntryList.EMPTY;
    private boolean zzh;

    @Override
    public final Object dynamicMethod(int i) {
        // The 1-based request code is mapped through an ordinal table, so each case number is a
        // position in that table, not the raw value of i.
        switch (SettingsMessageMethods.ordinals[i - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                // The schema info ties the default instance to field descriptors, including
                // SettingsEntry.class as the element type of the repeated field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsEntry.class, ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<SettingsMessage> localParser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the lock, so
                // only one parser is created and published even under concurrent calls.
                if (localParser == null) {
                    synchronized (SettingsMessage.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new GeneratedMessage.DefaultParser<>();
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Any other mapped ordinal is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class SettingsMessageBuilder extends GeneratedMessage.Builder<SettingsMessage, SettingsMessageBuilder> implements SettingsMessageOrBuilder {
        public SettingsMessageBuilder(GeneratedMessage message) {
            super(message);
        }
    }

    static {
        // Registering in the static initializer makes the default instance available by class as
        // soon as the class loads.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public final String getLabel() {
        // This returns an empty string until a value is set, because of the field's initializer.
        return this.zzf;
    }
}
