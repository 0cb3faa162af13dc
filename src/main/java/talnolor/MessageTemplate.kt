package talnolor

/**
 * all the tags available in the message template
 */
class MessageTemplate(val tags: ArrayList<Pair<String, MessageElementType>>) {

    /**
     * Returns the elementType-tag when the [message] has an appropriate tag
     */
    fun findMatchingTag(message: Message): MessageElementType? {
        // The first tag in list order that the message carries wins. With no match the result is
        // null.
        return tags.firstOrNull { message.tags.contains(it.first) }?.second
    }

    /** The element type [message] shows as here: the one of its first matching tag. */
    fun getElementType(message: Message): MessageElementType? = findMatchingTag(message)
}

/** The messages mapping's template under the name the message filter reads it by. */
typealias MessageConfiguration = MessageTemplate
