package talnolor

import android.content.Context
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils

/**
 * The state icons of a stop's messages that [template] shows as icons, with their spoken text
 * (a stop line's info beside the stop's name). No template gives no icons.
 */
class LocationInfoAdapter(context: Context, template: MessageTemplate?, holder: ChildMessageItem) :
    MessageFlow<ChildMessageItem> {

    private val icons: List<IconMessage> = template?.let { MessageFilter(it).filterMessages(holder) }.orEmpty()
        .filter { it.type == MessageElementType.ICON }.filterIsInstance<IconMessage>()

    override val iconResIds: List<Int> = icons.map { ImageUtils.getMessageIconResIdByName(context, it.message.iconName) }

    override val description: CharSequence = icons
        .mapNotNull { MessagingUtils.getMessageContentDescription(context, it, false)?.takeIf { text -> text.isNotEmpty() } }
        .joinToString(";")
}
