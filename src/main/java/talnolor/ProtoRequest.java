/*
 * Lite protobuf-style message with scalar, string, sub-message and list fields. Presence bits
 * track some of the fields. List fields start on a shared empty list and are copied before the
 * first write. dispatch answers the base class's numbered requests for a new instance, a builder,
 * schema info, the default instance or the parser. One default instance is built and registered
 * when the class loads, and Builder starts from it.
 */
package talnolor;

import java.util.List;

public final class ProtoRequest extends LiteMessage<ProtoRequest, ProtoRequest.Builder> implements MessageAccessor {
	private static final ProtoRequest defaultInstance;
	/**
	 * Presence bits as the has methods read them: 1 for number, 2 for code, 128 for extra and 512
	 * for options.
	 */
	private int bitField0_;
	private long number_;
	private HeaderMessage header_;
	private ProtoConfig2 meta_;
	private String label_ = "";
	private int status_;
	private MessageList<ProtoPairMessage> items_;
	private MessageList<ConfigMessage> entries_;
	private MessageList<LinkMessage> links_;
	private String tag_;
	private String code_;
	private MessageList<SettingsMessage> remarks_;
	private MessageList<ProtoMessage> notes_;
	private DetailsMessage details_;
	private String name_;
	private boolean enabled_;
	private ExtraMessage extra_;
	private OptionsMessage options_;
	/**
	 * Created lazily in dispatch. It is volatile so that the double-checked lock publishes it
	 * fully to other threads.
	 */
	private static volatile MessageTypeMarker<ProtoRequest> parser;

	public ProtoRequest() {
		// All list fields start on one shared EMPTY_LIST, so any write must first swap in a
		// mutable copy, as setEntry does.
		this.items_ = (MessageList<ProtoPairMessage>) (MessageList) ProtoArrayList.EMPTY_LIST;
		this.entries_ = (MessageList<ConfigMessage>) (MessageList) this.items_;
		this.links_ = (MessageList<LinkMessage>) (MessageList) this.items_;
		this.tag_ = "";
		this.notes_ = (MessageList<ProtoMessage>) (MessageList) this.items_;
		this.remarks_ = (MessageList<SettingsMessage>) (MessageList) this.notes_;
		this.code_ = "";
		this.name_ = "";
	}

	/**
	 * Links are reset by pointing back at the shared empty list rather than clearing in place,
	 * because the current list may be that shared one.
	 */
	public static void clearLinks(ProtoRequest message) {
		message.links_ = (MessageList<LinkMessage>) (MessageList) ProtoArrayList.EMPTY_LIST;
	}

	public static void setEntry(ProtoRequest message, int index, ConfigMessage entry) {
		MessageList<ConfigMessage> entries = message.entries_;
		// On a fresh message, entries_ is the shared EMPTY_LIST, which is not modifiable. It is
		// copied first so that the set lands on this message's own list.
		if (!entries.isModifiable()) {
			message.entries_ = LiteMessage.mutableCopy(entries);
		}
		message.entries_.set(index, entry);
	}

	public static Builder newBuilder() {
		return (Builder) defaultInstance.createBuilder();
	}

	public static ProtoRequest getDefaultInstance() {
		return defaultInstance;
	}

	public int getEntriesCount() {
		return this.entries_.size();
	}

	public long getNumber() {
		return this.number_;
	}

	public HeaderMessage getHeader() {
		// An unset header reads as HeaderMessage's default instance instead of null.
		HeaderMessage header = this.header_;
		if (header == null) {
			header = HeaderMessage.getDefaultInstance();
		}

		return header;
	}

	public ProtoConfig2 getMeta() {
		ProtoConfig2 meta = this.meta_;
		if (meta == null) {
			meta = ProtoConfig2.getDefaultInstance();
		}

		return meta;
	}

	public String getLabel() {
		return this.label_;
	}

	public String getCode() {
		return this.code_;
	}

	public List<LinkMessage> getLinksList() {
		return this.links_;
	}

	public MessageList getRemarksList() {
		return this.remarks_;
	}

	public MessageList getNotesList() {
		return this.notes_;
	}

	public MessageList getItemsList() {
		return this.items_;
	}

	public boolean getEnabled() {
		return this.enabled_;
	}

	public boolean hasExtra() {
		return (this.bitField0_ & 128) != 0;
	}

	public boolean hasCode() {
		return (this.bitField0_ & 2) != 0;
	}

	public boolean hasOptions() {
		return (this.bitField0_ & 512) != 0;
	}

	public boolean hasNumber() {
		return (this.bitField0_ & 1) != 0;
	}

	public static ProtoRequest getDefault() {
		return defaultInstance;
	}

	@Override
	public final Object dispatch(int method) {
		// method is 1-based: MethodSwitchMap.VALUES[method - 1] picks the case, and values without
		// a case throw UnsupportedOperationException.
		switch (MethodSwitchMap.VALUES[method - 1]) {
			case 1:
				return new ProtoRequest();
			case 2:
				return new Builder();
			case 3:
				// Schema info pairs the default instance with a descriptor array that includes the
				// element class of each list field.
				return new MessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", ProtoPairMessage.class, "", ConfigMessage.class, "", LinkMessage.class, "", "", "", ProtoMessage.class, "", SettingsMessage.class, "", "", "", "", "", "", ""});
			case 4:
				return defaultInstance;
			case 5:
				// Double-checked locking: the unlocked read skips the lock once the parser exists,
				// and the second read under the lock stops two threads from both creating one.
				MessageTypeMarker<ProtoRequest> result = parser;
				if (result == null) {
					synchronized (ProtoRequest.class) {
						result = parser;
						if (result == null) {
							result = new LiteMessage.DefaultParser<>();
							parser = result;
						}
					}
				}

				return result;
			case 6:
				return (byte) 1;
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public int getNotesCount() {
		return this.notes_.size();
	}

	public ConfigMessage getEntry(int index) {
		return (ConfigMessage) this.entries_.get(index);
	}

	static {
		// The default instance must exist before it is registered and before any Builder is made,
		// because Builder starts from getDefaultInstance.
		ProtoRequest instance = new ProtoRequest();
		defaultInstance = instance;
		registerDefaultInstance(ProtoRequest.class, instance);
	}

	public static final class Builder extends LiteMessage.BaseBuilder<ProtoRequest, Builder> implements MessageAccessor {
		public Builder() {
			super(ProtoRequest.getDefaultInstance());
		}
	}
}
