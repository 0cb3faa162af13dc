package talnolor

/** The items with messages of a result, and the messages shown for the result as a whole. */
interface ChildMessageList {
    fun getChildMessages(): List<ChildMessageItem>

    fun getChildMessageTypes(): List<Message>
}
