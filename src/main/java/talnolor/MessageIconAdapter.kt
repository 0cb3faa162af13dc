package talnolor

import android.content.Context
import de.talnolor.utils.ImageUtils

/** Gives the drawable resource ids of the icons an item shows. */
interface IconResSupplier<T> {
    val iconResIds: List<Int>
}

/**
 * The icons of a connection's messages that the container's template shows as icons, as the
 * connection row's travel infos show them beside the summary.
 */
class MessageIconAdapter(
    private val context: Context,
    private val template: MessageTemplate?,
    private val connection: Connection?
) : IconResSupplier<Connection> {
    override val iconResIds: List<Int>
        get() = if (template == null || connection == null) emptyList() else
            MessageIconFilter(template).filterMessages(connection)
                .filter { it.type == MessageElementType.ICON }
                .filterIsInstance(IconMessage::class.java)
                .map { ImageUtils.getMessageIconResIdByName(context, it.message.iconName) }
}
