/*
 * Shows a location's "TE" attribute text beside an icon, with phone numbers in the text turned
 * into clickable links. The link settings are applied once at construction, and each update resets
 * the text view's focusability after the new text is set.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View

import de.talnolor.common.R

import talnolor.ContentTextFormatter
import talnolor.Location

class PhoneContentModuleView : TextIconContentModuleView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setImage(R.drawable.haf_attr_msp_phone, R.string.haf_content_template_phone_descr)

        // Make telephone links clickable
        textView.autoLinkMask = Linkify.PHONE_NUMBERS
        textView.linksClickable = true
    }

    public override fun updateFromLocation(location: Location): Boolean {
        // The Boolean returned here is ignored; the result comes from visibility instead.
        setTextAndDescription(ContentTextFormatter.getAttributeText(location, "TE"), null)

        // Keep the text view unfocusable
        textView.focusable = View.NOT_FOCUSABLE
        // Reports success only when this view is visible after the update.
        return visibility == View.VISIBLE
    }

}
