package talnolor

/**
 * A model item (location, stop, section, connection) that carries messages.
 */
interface ChildMessageItem {
    val messages: List<Message>
}

/** A model item with messages, under the name the message filter takes it by. */
typealias ServiceMessageHolder = ChildMessageItem

/** A connection search result or a station board, the data a widget computes its next update from. */
typealias SketchInformation = ChildMessageItem

/** The messages of [holder], as a list of its own. */
fun getAllMessages(holder: ChildMessageItem): ArrayList<Message> = ArrayList(holder.messages)
