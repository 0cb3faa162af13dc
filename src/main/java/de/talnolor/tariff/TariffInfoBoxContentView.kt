/*
 * Fills one tariff info card from a TariffInfo and builds its accessibility text. Message icons
 * from a named icon-cache container go into the header. The tariff icon, header text, description,
 * from/to pair and subline are each shown or hidden depending on whether their value is present.
 * Each visible text is also appended to one content description. initViews inflates the layout and
 * binds the child views, but only the two-argument constructor calls it. A view built with the
 * one-argument constructor must call initViews before setTariffInfoBox, or the lateinit fields
 * throw. setTariffInfoBox can run again with new data, because it starts a fresh description
 * builder each time.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.ui.view.TextViewWithIcons
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.IconMessage
import talnolor.MessageElementType
import talnolor.MessageIconCache
import talnolor.MessageIconFilter

open class TariffInfoBoxContentView : ConstraintLayout {
    private lateinit var iconView: ImageView
    private lateinit var headerTextView: TextViewWithIcons
    private lateinit var descriptionView: TextView
    private lateinit var fromView: TextView
    private lateinit var toView: TextView
    private lateinit var sublineView: TextView
    /**
     * Replaced with a new builder on every setTariffInfoBox call, so text from earlier data never
     * carries over.
     */
    private lateinit var contentDescriptionBuilder: StringBuilder

    /**
     * Does not call initViews, unlike the two-argument constructor.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * Uses the unshortened header: unlimited lines and no header text style override.
     */
    fun setTariffInfoBox(tariffInfo: TariffInfo, containerName: String) {
        setTariffInfoBox(tariffInfo, containerName, false)
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.haf_view_tariff_info_content, this)
        iconView = findViewById(R.id.image_tariff_info_icon)
        headerTextView = findViewById(R.id.header_box_text_with_icons)
        descriptionView = findViewById(R.id.text_tariff_info_desc)
        fromView = findViewById(R.id.text_tariff_info_from)
        toView = findViewById(R.id.text_tariff_info_to)
        sublineView = findViewById(R.id.text_tariff_info_subline)
    }

    fun setTariffInfoBox(tariffInfo: TariffInfo, containerName: String, shortenHeaderText: Boolean) {
        // In shortened mode the header is limited to one line; otherwise the line count is
        // effectively unlimited.
        headerTextView.maxLines = if (shortenHeaderText) 1 else Integer.MAX_VALUE
        // The lookup result is nullable; with no matching container the header gets no message
        // icons.
        val messageIconsContainer = MessageIconCache.getInstance(context).findContainer(containerName)

        val messageElements = ArrayList<IconMessage>()
        // Keeps only filtered elements whose type is ICON and that are IconMessage instances;
        // other message kinds are dropped.
        messageIconsContainer?.let { container ->
            tariffInfo.let { info ->
                MessageIconFilter(container)
                        .filterMessages(info)
                        .filter { it.type == MessageElementType.ICON }
                        .filterIsInstance<IconMessage>()
                        .forEach { messageElements.add(it) }
            }
        }

        val iconIds = ArrayList<Int>()
        val headerIcons = SpannableStringBuilder()
        val headerAccessibilityText = SpannableStringBuilder()
        iconIds.clear()
        // For each icon message, records its drawable id for the header and appends a non-empty
        // description followed by ';'.
        messageElements.forEach { iconMessage ->
            val iconResId = ImageUtils.getMessageIconResIdByName(context, iconMessage.message.iconName)
            headerIcons.append(StringUtils.getTextFromImage(context, iconResId))
            iconIds.add(iconResId)
            val desc = MessagingUtils.getMessageContentDescription(context, iconMessage, false)
            if (!TextUtils.isEmpty(desc)) {
                headerAccessibilityText.append(desc)
                headerAccessibilityText.append(";")
            }
        }
        headerTextView.setIconsByResIds(iconIds)

        if (shortenHeaderText) {
            headerTextView.setTextAppearance(R.style.HaCon_Text_Tariff_Header)
        }

        // The tariff icon is shown only when the data names one. The name gets the "haf_" prefix,
        // and the generic tariff drawable is used when no resource matches that name.
        val isIconAvailable = tariffInfo.iconName != null
        if (isIconAvailable) {
            val iconName = "haf_" + tariffInfo.iconName
            val tariffIconId = GraphicUtils.getIconResIdByName(context, iconName, R.drawable.haf_tariff_generic)
            iconView.setImageResource(tariffIconId)
        }
        ViewUtils.setVisible(iconView, isIconAvailable)

        contentDescriptionBuilder = StringBuilder()

        val headerText: TextView = headerTextView
        val headerTextValue = tariffInfo.headerText
        val isTextHeaderAvailable = headerTextValue != null
        if (isTextHeaderAvailable) {
            // Each section appends its text plus an end symbol that TariffUtils chooses from what
            // the builder already holds.
            contentDescriptionBuilder.append(headerTextValue)
                .append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }
        (headerText as TextViewWithIcons?)?.let {
            it.text = headerTextValue
        }
        // The header stays visible if it has either text or icons, so an icon-only header still
        // shows; otherwise it is GONE.
        val isHeaderAvailable = isTextHeaderAvailable || messageElements.isNotEmpty()
        ViewUtils.setVisible(headerTextView, isHeaderAvailable, View.GONE)

        val descriptionText = tariffInfo.description
        val isDescriptionAvailable = descriptionText != null
        if (isDescriptionAvailable) {
            descriptionView.text = descriptionText
            contentDescriptionBuilder.append(descriptionText)
                .append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }
        ViewUtils.setVisible(descriptionView, isDescriptionAvailable)
        // In shortened mode the description is forced onto a single line, matching the one-line
        // header.
        descriptionView.isSingleLine = shortenHeaderText

        val fromText = tariffInfo.fromText
        val toText = tariffInfo.toText
        // The from/to group needs both ends: with fromText "A" and toText null, the whole group is
        // GONE and nothing is added to the description.
        if (fromText == null || toText == null) {
            findViewById<View>(R.id.group_from_to).visibility = View.GONE
        } else {
            fromView.text = fromText
            toView.text = toText
            contentDescriptionBuilder.append(context.getString(R.string.haf_descr_from_to, fromText, toText))
                .append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
            findViewById<View>(R.id.group_from_to).visibility = View.VISIBLE
        }

        val sublineText = tariffInfo.sublineText
        ViewUtils.setTextAndVisibility(sublineView, sublineText)
        // The subline goes into the description only if setTextAndVisibility left the view visible
        // for this text.
        if (ViewUtils.isVisible(sublineView)) {
            contentDescriptionBuilder.append(sublineText).append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
        }

        contentDescription = contentDescriptionBuilder.toString()
    }
}
