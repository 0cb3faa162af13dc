/*
 * Holds one displayable message with text parts, styling, a stop range, tags, a sort score and
 * nested child messages, serialized by kotlinx.serialization under the serial name shown, with
 * three properties renamed on the wire. MessageBuilder assembles the same value field by field
 * from identical defaults and ends in build(); otherwise the data class is immutable, and its
 * equality and copies come from the constructor properties.
 */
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
    val type: MessageCategory = MessageCategory.UNDEFINED,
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
     * to Message(). Each setter returns the builder, so the mappers chain them.
     */
    class MessageBuilder {
        private var head: String? = null
        private var lead: String? = null
        private var text: String? = null
        private var iconName: String? = null
        /**
         * Starts at -1, the constructor default, so a message built without priority() keeps -1.
         */
        private var priority: Int = -1
        private var color: ColorValue? = null
        private var isVolatile: Boolean = false
        private var startStopIndex: Int = -1
        private var endStopIndex: Int = -1
        /** LinkedHashSet keeps tags in insertion order and drops duplicates. */
        private val tags: LinkedHashSet<String> = LinkedHashSet()
        /**
         * Serialized on Message under the name "sort"; only the Kotlin name is score.
         */
        private var score: Int = 0
        /**
         * Serialized on Message as "messageStyleType"; UNKNOWN matches the constructor default.
         */
        private var messageStyle: MessageStyle = MessageStyle.UNKNOWN
        private var externalContent: TariffSource? = null
        private var isExternalContentOnly: Boolean = false
        private var image: Icon? = null
        /**
         * Serialized on Message as "messageType"; UNDEFINED matches the constructor default.
         */
        private var type: MessageCategory = MessageCategory.UNDEFINED
        private var code: String? = null
        /**
         * Unlike tags, this is replaced wholesale by each childMessages() call.
         */
        private var childMessages: List<Message> = emptyList()

        fun head(head: String?) = apply { this.head = head }
        fun lead(lead: String?) = apply { this.lead = lead }
        fun text(text: String?) = apply { this.text = text }
        fun iconName(iconName: String?) = apply { this.iconName = iconName }
        fun priority(priority: Int) = apply { this.priority = priority }
        fun color(color: ColorValue?) = apply { this.color = color }
        fun isVolatile(isVolatile: Boolean) = apply { this.isVolatile = isVolatile }

        /** The stops the message applies to, by their indexes in the section or journey (-1 for none). */
        fun stopRange(startStopIndex: Int, endStopIndex: Int) = apply {
            this.startStopIndex = startStopIndex
            this.endStopIndex = endStopIndex
        }

        /**
         * Adds to the tags already collected instead of replacing them: tags(listOf("a", "b"))
         * then tags(listOf("b", "c")) leaves a, b, c in that order.
         */
        fun tags(tags: Collection<String>) = apply { this.tags.addAll(tags) }
        fun score(score: Int) = apply { this.score = score }
        fun messageStyle(messageStyle: MessageStyle) = apply { this.messageStyle = messageStyle }
        fun setExternalContent(externalContent: TariffSource?) = apply { this.externalContent = externalContent }
        fun isExternalContentOnly(isExternalContentOnly: Boolean) = apply { this.isExternalContentOnly = isExternalContentOnly }
        fun setImage(image: Icon?) = apply { this.image = image }
        fun type(type: MessageCategory) = apply { this.type = type }
        fun code(code: String?) = apply { this.code = code }
        /**
         * Replaces the whole list, so only the last call counts.
         */
        fun childMessages(childMessages: List<Message>) = apply { this.childMessages = childMessages }

        /**
         * Passes every builder field to the constructor by name; a property added to Message that
         * is not wired in here keeps its constructor default in every built message.
         */
        fun build(): Message {
            // Message.tags is a Set, so two built messages with the same tags are equal even if
            // the builder received them in different orders.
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
