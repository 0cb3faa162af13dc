/*
 * Base module view with a text line and an icon, inflated from a layout whose divider shows only
 * when the hasDivider attribute is true. setTextAndDescription hides the whole module when there
 * is no text and tells callers whether it is shown.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.utils.ViewUtils
import talnolor.ContentModule

abstract class TextIconContentModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ContentModule {
    private val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_module_text_icon, this, true)
        orientation = VERTICAL
        val styleAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.TextIconContentModuleView, 0, 0)
        ViewUtils.setVisible(
            findViewById<View>(R.id.divider_module),
            styleAttributes.getBoolean(R.styleable.TextIconContentModuleView_hasDivider, false)
        )
        styleAttributes.recycle()
        textView = findViewById<View>(R.id.text_content_module) as TextView
    }

    fun setTextAndDescription(
        text: CharSequence?,
        accessibilityDescription: CharSequence?
    ): Boolean {
        textView.text = text
        textView.contentDescription = accessibilityDescription
        // Null or empty text makes the module GONE; the return value reports the result, with true
        // meaning visible.
        visibility = if (text != null && text.isNotEmpty()) View.VISIBLE else View.GONE
        return visibility == View.VISIBLE
    }

    fun setImage(res: Int, descriptionRes: Int = 0) {
        val icon = findViewById<ImageView>(R.id.icon_content_module)
        icon.setImageResource(res)
        // With descriptionRes 0 the icon keeps whatever description and accessibility importance
        // it had before.
        if (descriptionRes != 0) {
            icon.contentDescription = icon.resources.getString(descriptionRes)
            icon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
