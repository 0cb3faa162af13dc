/*
 * Shows the caption row of a tariff: a caption text that also carries message icons, an optional
 * drawable picked by name, and a description line. The child view fields are public, nullable and
 * start out null, so whoever builds this view must assign them before the setters have anything to
 * update.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import de.talnolor.ui.view.TextViewWithIcons
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import talnolor.ChildMessageItem
import talnolor.IconMessage
import talnolor.MessageElementType
import talnolor.MessageIconCache
import talnolor.MessageIconFilter
import java.util.Locale

internal class TariffCaptionView(context: Context) : FrameLayout(context) {

    var captionContainer: View? = null
    var messageIconsView: TextViewWithIcons? = null
    var iconView: ImageView? = null
    var descriptionView: TextView? = null
    var priceContainer: View? = null
    var extraContainer: View? = null

    /**
     * The container hides for null or empty text, but the icon text view stays visible for any
     * non-null text, so an empty string leaves that view shown inside a hidden container.
     */
    fun setCaptionText(captionText: CharSequence?) {
        captionContainer?.isVisible = !TextUtils.isEmpty(captionText)

        messageIconsView?.apply {
            ViewUtils.setVisible(this, captionText != null)
            setText(captionText)
        }
    }

    /**
     * The name is lowercased with Locale.ROOT and prefixed, so "Bus" looks up haf_bus; when the
     * lookup gives no positive id the icon view keeps its previous visibility and image, and only
     * a null name hides it.
     */
    fun setIcon(iconName: String?) {
        if (iconName != null) {
            val iconResourceName = "haf_${iconName.lowercase(Locale.ROOT)}"
            val iconResourceID = GraphicUtils.getDrawableResByName(context, iconResourceName)
            if (iconResourceID > 0) {
                ViewUtils.setVisible(iconView, true)
                iconView?.setImageResource(iconResourceID)
            }
        } else {
            ViewUtils.setVisible(iconView, false)
        }
    }

    /**
     * Only messages that pass the filter of the TariffDetailsFareSetHeaderInfo container and are
     * icon-type IconMessage items reach the view; with no container or no messages the view is
     * given an empty id list.
     */
    fun setMessages(messages: ChildMessageItem?) {
        val messageIconsView = messageIconsView
        if (messageIconsView != null) {
            val container = MessageIconCache.getInstance(context).findContainer("TariffDetailsFareSetHeaderInfo")
            val iconMessages = if (container != null && messages != null) {
                MessageIconFilter(container).filterMessages(messages)
                    .filter { it.type == MessageElementType.ICON }
                    .filterIsInstance<IconMessage>()
            } else {
                emptyList()
            }
            // icon text and content description are collected as well, but only the icons are set
            val iconResIds = ArrayList<Int>()
            val iconText = SpannableStringBuilder()
            val contentDescription = SpannableStringBuilder()
            iconResIds.clear()
            for (iconMessage in iconMessages) {
                // Each message's icon name is mapped to a resource id, and the ids keep the order
                // of the filtered messages.
                val iconResId = ImageUtils.getMessageIconResIdByName(context, iconMessage.message.iconName)
                iconText.append(StringUtils.getTextFromImage(context, iconResId))
                iconResIds.add(iconResId)
                val messageContentDescription =
                    MessagingUtils.getMessageContentDescription(context, iconMessage, false)
                if (!TextUtils.isEmpty(messageContentDescription)) {
                    contentDescription.append(messageContentDescription)
                    contentDescription.append(";")
                }
            }
            messageIconsView.setIconsByResIds(iconResIds)
        }
    }

    /**
     * Null and empty text both hide the view, and in that case the old text stays set instead of
     * being cleared.
     */
    fun setTextDescription(textDescription: String?) {
        val notEmpty = textDescription != null && textDescription.isNotEmpty()
        if (notEmpty) {
            descriptionView?.text = textDescription
        }
        ViewUtils.setVisible(descriptionView, notEmpty)
    }


}
