package talnolor

/**
 * How a message shows in a message list, as the messages mapping names it per tag (icon, long,
 * title, short, combined, attribute). The order is the one the message list reads by ordinal: an
 * icon shows neither head nor text, a title only its head, a short message its lead, the others
 * their text; icons and attributes show no head.
 */
enum class MessageElementType {
    ICON,
    LONG,
    TITLE,
    SHORT,
    COMBINED,
    ATTRIBUTE
}
