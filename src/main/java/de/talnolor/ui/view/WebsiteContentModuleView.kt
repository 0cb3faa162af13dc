/*
 * Shows a location's website text, built by ContentTextFormatter with the "WW" template, with web
 * URLs turned into clickable links.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import de.talnolor.common.R
import talnolor.ContentTextFormatter
import talnolor.Location

/**
 * A view implementation for the website content module.
 * This module shows a location's website.
 */
class WebsiteContentModuleView(context: Context, attributeSet: AttributeSet?) : TextIconContentModuleView(
    context, attributeSet, 0
) {
    init {
        setImage(R.drawable.haf_attr_msp_website, R.string.haf_content_template_website_descr)
        textView.autoLinkMask = Linkify.WEB_URLS
        textView.linksClickable = true
    }

    override fun showLocation(location: Location): Boolean {
        setTextAndDescription(ContentTextFormatter.format(location, "WW"), null)
        textView.focusable = View.NOT_FOCUSABLE
        // The result reports whether the view is still visible after setTextAndDescription has
        // run.
        return visibility == View.VISIBLE
    }
}
