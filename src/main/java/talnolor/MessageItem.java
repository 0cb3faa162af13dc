package talnolor;

abstract public class MessageItem {

	public final MessageElementType store;

	public MessageItem(MessageElementType store) {
		super();

		this.store = store;
	}

	/** The element type under the names the message lists read it by. */
	public MessageElementType getType() {
		return store;
	}

	public MessageElementType getVariant() {
		return store;
	}

}
