package talnolor

/**
 * A model item (location, stop, section, connection) that carries messages.
 */
interface ChildMessageItem {
    val messages: List<Message>
}
