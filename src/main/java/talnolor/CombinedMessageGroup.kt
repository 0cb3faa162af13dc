/*
 * Message item of the combined element type holding an optional source message and a list of
 * messages.
 */
package talnolor

class CombinedMessageGroup(val source: Message?, val messages: ArrayList<*>) : MessageItem(
        MessageElementType.COMBINED
)
