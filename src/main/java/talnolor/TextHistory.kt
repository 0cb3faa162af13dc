/*
 * Keeps a newest-first linked chain of TextValue entries, where head is the latest and each node
 * points to the one before it, and tracks the summed text length of the stored entries. Repeated
 * or same-text values are not stacked, and the oldest entry is dropped once the total passes
 * maxLength.
 */
package talnolor

class TextHistory(val maxLength: Int = 100000) {
    var head: Node? = null
    var lastNode: Node? = null
    var length = 0

    var cachedTime: Long? = null
    var changed: Boolean = false

    fun append(value: TextValue) {
        changed = false

        if (value == head?.item) {
            return
        }

        val content = value.content
        val text = content.text

        // Same text but a different value replaces the head in place, so length stays correct
        // without being adjusted.
        if (text == head?.item?.content?.text) {
            head?.item = value
            return
        }

        head = Node(head, value)
        lastNode = null
        length += content.text.length

        // Drop the oldest entry once the stored text exceeds the limit
        if (length > maxLength && head?.previous != null) {
            var node = head

            // Stops at the second-oldest node, so exactly one oldest entry is cut per append and
            // length may still exceed maxLength afterwards.
            while (node?.previous?.previous != null) {
                node = node.previous
            }

            if (node == null) {
                return
            } else {
                length -= node.previous?.item?.content?.text?.length ?: 0
                node.previous = null
            }
        }
    }

    class Node(var previous: Node?, var item: TextValue)
}
