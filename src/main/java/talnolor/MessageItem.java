package talnolor;

abstract public class MessageItem {

	public final MessageElementType store;

	public MessageItem(MessageElementType store) {
		super();

		this.store = store;
	}

}
