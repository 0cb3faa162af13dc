/*
 * Draws one step of a navigation line in a grid: a perl view, an instruction icon, instruction,
 * street and distance texts, and an optional message list. The constructor inflates the layout and
 * reads clickability and the perl divider-start visibility. setNavigationElement binds a
 * NavigationLine: it turns filtered messages into inline icons for the instruction, fills the
 * message list, sets the dividers and builds an accessibility description. setShowBottomDivider
 * only stores a flag, which the next setNavigationElement applies, so it must be called first.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import de.talnolor.common.R
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.VIEW_VISIBILITY
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.formatDistance
import talnolor.FareItemClickListener
import talnolor.MessageFilter
import talnolor.MessageListAdapter
import talnolor.MessageMappingLoader
import talnolor.NavigationLine
import talnolor.ServiceMessage

/**
 * Represents one line for a [NavigationLine].
 */
@SuppressLint("CustomViewStyleable")
open class IVNavigationLineView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {
    @JvmField
    val perlView: PerlView

    // instruction text view
    private val instructionIcon: ImageView
    private val streetText: TextView?
    private val instructionText: TextView?
    private val distanceText: TextView?
    private var navigationElement: NavigationLine? = null
    /**
     * Holds icons built from the ServiceMessage entries of the rt list; the instruction text
     * embeds them through TalnolorTextUtils.getTextWithImages.
     */
    private var messageIcons: ArrayList<Drawable> = ArrayList()

    @JvmField
    protected val upperMessageList: CustomListView?
    private var showBottomDivider = false

    @JvmField
    protected val dividerStartVisibility: Int

    init {
        // Keeps the row at least the configured line height, even when its texts are empty.
        minimumHeight = getContext().resources.getDimensionPixelSize(R.dimen.haf_min_conn_line_height)
        LayoutInflater.from(context).inflate(R.layout.haf_view_ivnavigation_line, this, true)
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        if (background == null) {
            ViewUtils.setClickableViewBackground(this)
        }
        perlView = findViewById(R.id.perl)
        instructionIcon = findViewById(R.id.image_instruction_icon)
        streetText = findViewById(R.id.text_street)
        instructionText = findViewById(R.id.text_instruction)
        distanceText = findViewById(R.id.text_instruction_distance)
        upperMessageList = findViewById(R.id.rt_upper_message_list)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        val a = getContext().theme.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.clickable), 0, 0)
        try {
            // android:clickable defaults to true when the layout does not set it.
            isClickable = a.getBoolean(0, true)
        } finally {
            a.recycle()
        }
        val perlAttrs = getContext().obtainStyledAttributes(intArrayOf(R.attr.perlDividerStartVisibility))
        // The theme's integer indexes VIEW_VISIBILITY, with 2 used when the theme gives none. The
        // result decides whether the start part of the bottom divider may show.
        dividerStartVisibility = VIEW_VISIBILITY[perlAttrs.getInteger(0, 2)]
        perlAttrs.recycle()
    }

    fun setNavigationElement(walk: NavigationLine?, messageContainerId: String?, rtContainerId: String?) {
        navigationElement = walk
        // The message mapping loader is a shared instance, created and stored on first use.
        var rtMappingLoader = MessageMappingLoader.instance
        if (rtMappingLoader == null) {
            rtMappingLoader = MessageMappingLoader(context)
            MessageMappingLoader.instance = rtMappingLoader
        }

        // setup upper message list
        upperMessageList?.let { messageList ->
            ViewUtils.setVisible(messageList, !walk!!.messages.isEmpty())
            // The list's visibility depends only on whether the walk has messages. An adapter and
            // click listener are set only when a container id is given.
            if (messageContainerId != null) {
                messageList.setAdapter(MessageListAdapter(context, rtMappingLoader.findContainer(messageContainerId), walk, true))
                messageList.setOnItemClickListener(FareItemClickListener(context))
            }
        }

        // setup rt list
        if (rtContainerId == null || rtMappingLoader.findContainer(rtContainerId) == null) {
            // No container id, or an id the loader doesn't know, leaves no inline icons.
            messageIcons = ArrayList()
        } else {
            val rtList = MessageFilter(rtMappingLoader.findContainer(rtContainerId)!!).filterMessages(walk!!)
            messageIcons = ArrayList(rtList.size)
            for (message in rtList) {
                if (message is ServiceMessage) {
                    val icon = ImageUtils.getMessageIconByType(context, message.message)
                    // Bounds at the intrinsic size give the icon a size when it is drawn inside
                    // text.
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    messageIcons.add(icon)
                }
            }
        }
        ViewUtils.setVisible(findViewById(R.id.divider_bottom), showBottomDivider)
        // The start segment also needs the theme to allow it, so showBottomDivider alone does not
        // show it.
        ViewUtils.setVisible(findViewById(R.id.divider_bottom_start), showBottomDivider && dividerStartVisibility == View.VISIBLE)
        ViewUtils.setImageDrawable(instructionIcon, ImageUtils.getNavigationIcon(context, navigationElement!!))
        instructionText?.let {
            val html = navigationElement!!.instruction
            // A null instruction leaves the instruction text view as it was.
            html?.also {
                val instruction = TalnolorTextUtils.getTextWithImages(it, messageIcons)
                instructionText.text = instruction
                // Hidden for an empty instruction and shown otherwise.
                ViewUtils.setVisible(instructionText, instruction.isNotEmpty())
            }
        }
        streetText?.let {
            streetText.text = navigationElement!!.street
            ViewUtils.setVisible(streetText, navigationElement!!.street != null)
        }
        distanceText?.let {
            // A zero or negative distance hides the distance text.
            if (navigationElement!!.distance > 0) {
                distanceText.text = formatDistance(context, navigationElement!!.distance)
                distanceText.visibility = View.VISIBLE
            } else distanceText.visibility = View.GONE
        }
        // The description is the instruction (or nothing), then ", ", the formatted distance and a
        // space. The street followed by ", " comes last, only when there is a street and no
        // instruction. With no instruction and street "Main St", this gives ", <distance> Main St,
        // ".
        val directionDescription = StringBuilder(navigationElement!!.instruction ?: "").append(", ")
                .append(formatDistance(context, navigationElement!!.distance)).append(" ")
                .append(if (navigationElement!!.street != null && navigationElement!!.instruction == null) navigationElement!!.street + ", " else "")
                .toString()
        // When the upper list carries a MessageListAdapter, its accessibility text is appended
        // after ", ".
        contentDescription = if (upperMessageList != null && upperMessageList.adapter is MessageListAdapter) {
            directionDescription + ", " + (upperMessageList.adapter as MessageListAdapter).getAccessibilityText()
        } else {
            directionDescription
        }
    }

    open fun setShowBottomDivider(showBottomDivider: Boolean) {
        this.showBottomDivider = showBottomDivider
    }
}
