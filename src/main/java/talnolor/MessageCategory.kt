package talnolor

/** What a [Message] was made from: a remark, a HIM message, a traffic message, an icon or external content. */
enum class MessageCategory { UNDEFINED, REMARK, HIM, TRAFFIC, ICON, EXTERNAL_CONTENT }
