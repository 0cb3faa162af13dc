package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Meldung mit Kopf, Text, Darstellungsdetails und Untermeldungen
 */
@Serializable
@SerialName("de.talnolor.model.Message")
data class Message(
    val head: String? = null,
    val lead: String? = null,
    val text: String? = null,
    val iconName: String? = null,
    val priority: Int = -1,
    val color: ColorValue? = null,
    val isVolatile: Boolean = false,
    val startStopIndex: Int = -1,
    val endStopIndex: Int = -1,
    val tags: Set<String> = emptySet(),
    @SerialName("sort")
    val score: Int = 0,
    @SerialName("messageStyleType")
    val messageStyle: MessageStyle = MessageStyle.UNKNOWN,
    val externalContent: TariffSource? = null,
    val isExternalContentOnly: Boolean = false,
    val image: Icon? = null,
    @SerialName("messageType")
    val type: MessageType = MessageType.UNDEFINED,
    val code: String? = null,
    val childMessages: List<Message> = emptyList(),
) {
    /**
     * The text names the type "Message", not Message, and lists every field, child messages
     * included.
     */
    override fun toString(): String =
        "Message(head=$head, lead=$lead, text=$text, iconName=$iconName, priority=$priority, color=$color, " +
            "isVolatile=$isVolatile, startStopIndex=$startStopIndex, endStopIndex=$endStopIndex, tags=$tags, " +
            "score=$score, messageStyle=$messageStyle, externalContent=$externalContent, " +
            "isExternalContentOnly=$isExternalContentOnly, image=$image, type=$type, code=$code, " +
            "childMessages=$childMessages)"

    /**
     * The defaults mirror the constructor defaults, so an untouched builder builds a value equal
     * to Message().
     */
    class MessageBuilder {
        var head: String? = null
        var lead: String? = null
        var text: String? = null
        var iconName: String? = null
        var priority: Int = -1
        var color: ColorValue? = null
        var isVolatile: Boolean = false
        var startStopIndex: Int = -1
        var endStopIndex: Int = -1
        /**
         * LinkedHashSet keeps tags in insertion order and drops duplicates. It is a val, so
         * callers add to it rather than replace it.
         */
        val tags: LinkedHashSet<String> = LinkedHashSet()
        var score: Int = 0
        var messageStyle: MessageStyle = MessageStyle.UNKNOWN
        var externalContent: TariffSource? = null
        var isExternalContentOnly: Boolean = false
        var image: Icon? = null
        var type: MessageType = MessageType.UNDEFINED
        var code: String? = null
        var childMessages: List<Message> = emptyList()

        /**
         * The builder's own tags set is handed over without a copy, so tags added after build also
         * show up in the built message.
         */
        fun build(): Message {
            return Message(
                head = head,
                lead = lead,
                text = text,
                iconName = iconName,
                priority = priority,
                color = color,
                isVolatile = isVolatile,
                startStopIndex = startStopIndex,
                endStopIndex = endStopIndex,
                tags = tags,
                score = score,
                messageStyle = messageStyle,
                externalContent = externalContent,
                isExternalContentOnly = isExternalContentOnly,
                image = image,
                type = type,
                code = code,
                childMessages = childMessages,
            )
        }
    }
}
