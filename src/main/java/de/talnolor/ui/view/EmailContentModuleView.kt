/*
 * Shows a location's email content as a text module with an email icon and clickable address
 * links.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import de.talnolor.common.R
import talnolor.ContentTextFormatter
import talnolor.Location

class EmailContentModuleView(context: Context, attrs: AttributeSet?) :
        TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_email, R.string.haf_content_template_email_descr)
        textView.apply {
            autoLinkMask = Linkify.EMAIL_ADDRESSES
            linksClickable = true
        }
    }

    /**
     * Formats the location's "MA" content into the text, and reports content as present only when
     * the view ends up visible.
     */
    override fun bindLocation(location: Location): Boolean {
        setTextAndDescription(ContentTextFormatter.format(location, "MA"), null)
        textView.setFocusable(View.NOT_FOCUSABLE)
        return visibility == View.VISIBLE
    }
}
