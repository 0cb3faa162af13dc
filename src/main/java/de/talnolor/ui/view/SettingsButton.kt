/*
 * Settings row built from an inflated layout with icon, title, description, status and divider
 * views. The icon, title and description can also come from XML attributes. Each child is looked
 * up lazily on first use, and each setter leaves its part alone when the lookup yields null. The
 * description and status hide themselves when they have nothing to show.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.common.R
import de.talnolor.utils.ViewUtils
import talnolor.ContextCompatHelper
import talnolor.DescriptionViewInitializer
import talnolor.DividerViewInitializer
import talnolor.StatusViewInitializer
import talnolor.TitleViewInitializer

open class SettingsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

    companion object {
        /**
         * Passed as both the default style attribute and the default style resource, so no theme
         * default style applies.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * These lazy lookups are declared before init but run only on first access, which init makes
     * after inflating, so they find the inflated children.
     */
    private val iconView = lazy { findViewById<ImageView?>(de.talnolor.android.R.id.settings_button_icon) }
    private val titleView = lazy(TitleViewInitializer(this))
    private val descriptionView =
        lazy(DescriptionViewInitializer(1, this))
    private val statusView =
        lazy(StatusViewInitializer(1, this))
    private val dividerView = lazy(DividerViewInitializer(this))

    init {
        LayoutInflater.from(context).inflate(de.talnolor.android.R.layout.haf_view_settings_button, this, true)

        attrs?.let {
            context.theme.obtainStyledAttributes(
                it, de.talnolor.android.R.styleable.SettingsButton, DEFAULT_FLAGS, DEFAULT_FLAGS
            ).apply {
                // The styled attributes are recycled even if a setter throws.
                try {
                    setIcon(getDrawable(de.talnolor.android.R.styleable.SettingsButton_icon))
                    setTitle(getText(de.talnolor.android.R.styleable.SettingsButton_title))
                    setDescription(getText(de.talnolor.android.R.styleable.SettingsButton_description))
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.value?.let {
            it.text = description
            ViewUtils.setVisible(it, !TextUtils.isEmpty(description))
        }
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.value?.let {
            ViewUtils.setVisible(it, visible)
        }
    }

    fun setIcon(drawable: Drawable?) {
        iconView.value?.setImageDrawable(drawable)
    }

    fun setStatus(statusTextId: Int, isOn: Boolean) {
        statusView.value?.let {
            // A status id of 0 clears the text and hides the status view; any other id shows the
            // text, colored to show whether the setting is on or off.
            it.text = if (statusTextId == 0) null else it.context.getString(statusTextId)
            it.setTextColor(
                ContextCompatHelper.colorLookup.getColor(
                    it.context,
                    if (isOn) R.color.haf_permission_on else R.color.haf_permission_off
                )
            )
            ViewUtils.setVisible(it, statusTextId != 0)
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.value?.text = title
    }
}
