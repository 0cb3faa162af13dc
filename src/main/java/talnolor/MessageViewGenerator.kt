package talnolor

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils

/** The location a message list shows its messages for. */
typealias MessageLocation = Location

/**
 * Makes the views of a message list's entries: a service message shows its icon alone (ICON) or
 * its text after its icon, with its head before the text where its element type shows one (a
 * title shows only its head, an attribute no head); a combined group shows its messages one under
 * another. Each view speaks the message's description.
 */
class MessageViewGenerator(private val context: Context, private val clickable: Boolean) {

    fun generateView(item: MessageBase, type: MessageElementType, connection: Connection?, location: MessageLocation?): View =
        if (item is CombinedMessageGroup) {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val description = StringBuilder()
                for (child in item.messages) {
                    val message = child as MessageBase
                    val view = generateView(message, message.type, connection, location)
                    addView(view)
                    if (view.contentDescription != null) description.append(view.contentDescription).append('\n')
                }
                contentDescription = description
            }
        } else {
            val message = item as ServiceMessage
            val icon = ImageUtils.getMessageIconByType(context, message.message)
            val view = if (type == MessageElementType.ICON) {
                ImageView(context).apply { setImageDrawable(icon) }
            } else {
                val head = if (type == MessageElementType.ATTRIBUTE) null else message.message.head
                val text = if (type == MessageElementType.TITLE) head else TextUtils.concat(head?.let { "$it " } ?: "", message.text ?: "")
                TextView(context).apply {
                    this.text = text
                    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                }
            }
            view.contentDescription = MessagingUtils.getMessageContentDescription(context, message, clickable)
            view
        }
}
