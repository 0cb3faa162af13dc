/*
 * Shows a status line as a ConstraintLayout: a main text, an additional text, a countdown text and
 * an icon loaded from a URL. The constructor inflates the child layout and sizes the icon and the
 * three texts from XML attributes, with fallback dimensions. applyStyle() can then be called any
 * number of times to recolour the texts, rebuild the bordered background and start loading the
 * icon.
 */
package de.talnolor.app

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.common.R
import de.talnolor.ui.view.OnlineImageView
import talnolor.ResourcesHelper
import talnolor.StatusIconCallback

class StatusView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_FLAGS) {

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    /**
     * Pixel size used as the default stroke width in applyStyle().
     */
    private val miniSize = context.resources.getDimensionPixelSize(R.dimen.haf_mini)

    /**
     * Nullable because findViewById returns null when the inflated layout has no view with that
     * id.
     */
    val stateText: TextView?
    val stateAdditional: TextView?
    val stateCountdown: TextView?
    val stateIcon: OnlineImageView?

    init {
        inflate(context, R.layout.haf_view_status, this)
        stateText = findViewById(R.id.state_text)
        stateAdditional = findViewById(R.id.state_additional)
        stateCountdown = findViewById(R.id.state_countdown)
        stateIcon = findViewById(R.id.state_icon)
        // The TypedArray is kept open for both the icon size and the text size lookups, and is
        // recycled only after both.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.StatusView, 0, 0)
        (stateIcon?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The attribute is read as a resource id, so the icon stays square: one dimension sets
            // both width and height, and haf_big is used when none is given.
            val iconSize = context.resources.getDimensionPixelSize(
                arr.getResourceId(R.styleable.StatusView_iconSize, R.dimen.haf_big)
            )
            width = iconSize
            height = iconSize
        }
        // A literal text size such as 14sp has no resource id, so it also falls back to haf_t5.
        // getDimension already returns pixels, which is why COMPLEX_UNIT_PX is used and the size
        // is not scaled a second time.
        context.resources.getDimension(
            arr.getResourceId(
                R.styleable.StatusView_android_textSize,
                R.dimen.haf_t5
            )
        ).let { slrTextSize ->
            stateText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, slrTextSize)
            stateAdditional?.setTextSize(TypedValue.COMPLEX_UNIT_PX, slrTextSize)
            stateCountdown?.setTextSize(TypedValue.COMPLEX_UNIT_PX, slrTextSize)
        }
        arr.recycle()
    }

    fun applyStyle(
        textColor: Int,
        strokeColor: Int?,
        backgroundColor: Int? = null,
        strokeSize: Int = miniSize,
        iconHash: String? = null,
        iconUrl: String? = null
    ) {
        stateText?.setTextColor(textColor)
        stateAdditional?.setTextColor(textColor)
        stateCountdown?.setTextColor(textColor)
        // mutate so the shared drawable state is not changed for other users
        background = (ResourcesHelper.DrawableLoader.getDrawable(
            context.resources,
            R.drawable.haf_bg_spf_textbox,
            null
        )?.mutate() as GradientDrawable?)?.apply {
            // When strokeColor or backgroundColor is null, the drawable keeps its own stroke or
            // fill from the resource.
            strokeColor?.let { setStroke(strokeSize, it) }
            backgroundColor?.let { setColor(it) }
        }
        stateIcon?.setImageUrl(iconUrl, StatusIconCallback(iconHash, this))
    }
}
