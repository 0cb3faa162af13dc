package talnolor

/**
 * The text to show depends on the variant of the message element type.
 */
class ServiceMessage(
    val message: Message,
    variant: MessageElementType
) : MessageBase(variant) {
    // Chosen by the ordinal of the message element type
    val text: String?
        get() = when (variant.ordinal) {
            // Ordinal 3 prefers the lead and falls back to the text. Other ordinals give null.
            3 -> message.lead ?: message.text
            1, 4, 5 -> message.text ?: message.lead
            else -> null
        }
}

/** A service message under the name the views take its icon elements by. */
typealias IconMessage = ServiceMessage
