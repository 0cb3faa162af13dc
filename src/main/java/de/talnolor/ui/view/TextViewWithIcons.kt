/*
 * Text view that appends icons to its text in one of two ways, chosen by the line limit. With at
 * most one line, the first icon becomes a compound drawable at the end of the text, on the left in
 * right-to-left layouts. With more lines, every icon is inserted into the text as an IconSpan that
 * centers it on the line. Icons can arrive as message icons, resource ids or drawables, and all of
 * them end in setIconsByDrawables. Setting the text, the icons or the line limit redraws through
 * updateDisplay.
 */
package de.talnolor.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.StringUtils
import talnolor.ChildMessageItem
import talnolor.IconMessage
import talnolor.MessageElementType
import talnolor.MessageIconCache
import talnolor.MessageIconFilter

class TextViewWithIcons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val textView: TextView?
    private var text: CharSequence? = null
    private var icons: List<Drawable>? = null

    /**
     * Number of non-breaking spaces between icons in multi-line mode.
     */
    private var iconSpacing = 1

    /**
     * Number of spaces before the first icon in multi-line mode; in single-line mode it scales the
     * compound drawable padding instead.
     */
    private var textIconSpacing = 1

    init {
        textView = LayoutInflater
            .from(context)
            .inflate(R.layout.haf_message_view_content, this, true)
            .findViewById<TextView>(R.id.text_message)
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.TextViewWithIcons, 0, 0)
                .apply {
                    try {
                        // Integer attributes use -1 as the not-set value, so only a set attribute
                        // overrides the defaults; a color of 0 and a size of 0 are likewise
                        // treated as unset.
                        val style = getResourceId(R.styleable.TextViewWithIcons_haf_style, -1)
                        if (style > -1) {
                            textView?.setTextAppearance(style)
                        }
                        val textIconSpacing = getInt(
                            R.styleable.TextViewWithIcons_haf_horizontal_space_between_text_and_first_icon,
                            -1
                        )
                        val iconSpacing =
                            getInt(
                                R.styleable.TextViewWithIcons_haf_horizontal_space_between_icons,
                                -1
                            )
                        val maxLines = getInt(R.styleable.TextViewWithIcons_haf_maxLines, -1)
                        val color = getColor(R.styleable.TextViewWithIcons_haf_textColor, 0)
                        val textSize = getDimensionPixelSize(R.styleable.TextViewWithIcons_haf_textSize, 0)
                        val text = getText(R.styleable.TextViewWithIcons_haf_text)
                        val accessibilityNotImportant = getBoolean(R.styleable.TextViewWithIcons_haf_focusable, false)
                        // The same attribute is read with defaults false and true, so the two
                        // values agree only when the attribute is present, and focusability is set
                        // only then.
                        val accessibilityImportant = getBoolean(R.styleable.TextViewWithIcons_haf_focusable, true)

                        if (textIconSpacing > -1) {
                            this@TextViewWithIcons.textIconSpacing = textIconSpacing
                        }
                        if (iconSpacing > -1) {
                            this@TextViewWithIcons.iconSpacing = iconSpacing
                        }
                        textView?.apply {
                            if (maxLines > -1) {
                                setMaxLines(maxLines)
                            }
                            if (color != 0) {
                                setTextColor(color)
                            }
                            if (textSize > 0) {
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            }
                            if (text != null) {
                                setText(text)
                            }
                            if (accessibilityNotImportant == accessibilityImportant) {
                                setFocusable(accessibilityNotImportant)
                                setFocusable(accessibilityNotImportant)
                            }
                        }
                    } finally {
                        recycle()
                    }
                }
        }
    }

    private fun updateDisplay() {
        val text = text
        if (textView != null) {
            textView.text = text
            if (icons != null && icons!!.isNotEmpty()) {
                // Single-line mode shows only the first icon, as a compound drawable at the end of
                // the text.
                if (textView.maxLines < 2) {
                    textView.compoundDrawablePadding =
                        (4 * textIconSpacing * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    val context = textView.context
                    if (AppUtils.isRtl(context)) {
                        textView.setCompoundDrawables(icons!![0], null, null, null)
                    } else {
                        textView.setCompoundDrawables(null, null, icons!![0], null)
                    }
                } else {
                    textView.text = buildTextWithIcons(text, icons)
                }
            } else if (textView.maxLines < 2) {
                textView.setCompoundDrawables(null, null, null, null)
            } else {
                textView.text = buildTextWithIcons(text, icons)
            }
        }
    }

    /**
     * Builds the text, then textIconSpacing spaces, then one placeholder character per icon
     * carrying its IconSpan, with iconSpacing non-breaking spaces between icons. For the text Bus,
     * both spacings 1 and two icons, the result is Bus, a space, a, a non-breaking space, a, where
     * each a is drawn as an icon. The spaces before the first icon are left out when there is no
     * text.
     */
    private fun buildTextWithIcons(
        initialText: CharSequence?,
        icons: List<Drawable>?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (initialText != null) {
            builder.append(initialText)
        }
        if (icons != null && icons.isNotEmpty()) {
            if (initialText != null) {
                val spacerBuilder = SpannableStringBuilder()
                for (i in 0 until textIconSpacing) {
                    spacerBuilder.append(" ")
                }
                builder.append(spacerBuilder)
            }
            val iconSpacer = SpannableStringBuilder()
            for (i in 0 until iconSpacing) {
                // Non-breaking spaces keep line breaking from splitting the icon row at these
                // gaps.
                iconSpacer.append("\u00A0") // &nbsp;
            }
            for (i in icons.indices) {
                val imageSpan = IconSpan(icons[i])
                if (i > 0) {
                    builder.append(iconSpacer)
                }
                // The placeholder only reserves one character for the span to draw over.
                builder.append("a")
                builder.setSpan(imageSpan, builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        textView?.contentDescription = contentDescription
    }

    fun setIconsByDrawables(icons: List<Drawable>?) {
        // Bounds are set to the intrinsic size because both setCompoundDrawables and IconSpan
        // measure and draw from the bounds.
        icons?.forEach { d -> d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight) }
        this.icons = icons
        updateDisplay()
    }

    fun setIconsByMessages(container: String, messageHolderWithIcons: ChildMessageItem) {
        // Lazily creates the shared icon cache
        var cache = MessageIconCache.instance
        if (cache == null) {
            cache = MessageIconCache(context)
            MessageIconCache.instance = cache
        }
        // When no container is found under that name, the list is empty and the view's icons are
        // cleared.
        val messageContainer = cache.findContainer(container)
        // Only message elements of icon type that are IconMessage instances are kept, in the order
        // the filter returns them.
        val iconList: List<IconMessage> = if (messageContainer != null && messageHolderWithIcons != null) {
            MessageIconFilter(messageContainer)
                .filterMessages(messageHolderWithIcons)
                .filter {
                    it.type == MessageElementType.ICON
                }.filterIsInstance(IconMessage::class.java)
        } else emptyList()
        val iconResIds = mutableListOf<Int>()
        val iconValues = SpannableStringBuilder()
        val iconContentDescription = SpannableStringBuilder()
        iconResIds.clear()
        for (i in iconList.indices) {
            val icon = iconList[i].message.iconName
            // Each icon name is mapped to a drawable resource id, which setIconsByResIds then
            // loads in the same order.
            val iconResId = ImageUtils.getMessageIconResIdByName(context, icon)
            iconValues.append(StringUtils.getTextFromImage(context, iconResId))
            iconResIds.add(iconResId)
            val contentDescription =
                MessagingUtils.getMessageContentDescription(context, iconList[i], false)
            if (!TextUtils.isEmpty(contentDescription)) {
                iconContentDescription.append(contentDescription).append(";")
            }
        }
        setIconsByResIds(iconResIds)
    }

    fun setIconsByResIds(iconResIds: List<Int>?) {
        val icons = mutableListOf<Drawable>()
        if (iconResIds != null) {
            for (resId in iconResIds) {
                val res = resources
                // A null drawable is skipped rather than added, so the icon list can be shorter
                // than the id list; a null id list yields no icons and clears them.
                val drawable: Drawable? = ResourcesCompat.getDrawable(res, resId, context.theme)
                if (drawable != null) {
                    icons.add(drawable)
                }
            }
        }
        setIconsByDrawables(icons)
    }

    fun setMaxLines(maxLines: Int) {
        if (textView != null) {
            // Going from one line to more removes the compound drawables, since multi-line mode
            // shows the icons as spans instead.
            if (textView.maxLines == 1 && maxLines > 1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            textView.maxLines = maxLines
        }
        updateDisplay()
    }

    fun setText(text: CharSequence?) {
        this.text = text
        updateDisplay()
    }

    fun setTextAppearance(style: Int?) {
        if (style != null && textView != null) {
            textView.setTextAppearance(style)
        }
    }

    /**
     * Image span that centers its drawable vertically on the text instead of aligning it to the
     * line's edge.
     */
    class IconSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val d = getDrawable()
            canvas.save()
            // With baseline y 100, ascent -40 and descent 10, the text middle is 100 + 10 - 25 =
            // 85; a drawable 20 high is shifted to 75, so it spans 75 to 95.
            val transY =
                (y + paint.getFontMetricsInt().descent
                        - ((paint.getFontMetricsInt().descent
                        - paint.getFontMetricsInt().ascent) / 2) // the middle of text
                        - ((d.bounds.bottom - d.bounds.top) / 2)) // half the drawable height

            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val drawable = getDrawable()
            val rect = drawable.bounds

            if (fm != null) {
                val fmPaint = paint.getFontMetricsInt()
                val fontHeight: Int = fmPaint.descent - fmPaint.ascent
                val drHeight: Int = rect.bottom - rect.top
                // Line metrics are fitted to the drawable, centered on the middle of the font.
                // Ascent -40 and descent 10 give centerY -15, so a drawable 20 high sets ascent
                // and top to -25, and descent and bottom to -5.
                val centerY: Int = fmPaint.ascent + fontHeight / 2

                fm.ascent = centerY - drHeight / 2
                fm.top = fm.ascent
                fm.bottom = centerY + drHeight / 2
                fm.descent = fm.bottom
            }

            // The width is the right edge of the bounds, which equals the intrinsic width once
            // setIconsByDrawables has set the bounds from 0.
            return rect.right
        }
    }
}
