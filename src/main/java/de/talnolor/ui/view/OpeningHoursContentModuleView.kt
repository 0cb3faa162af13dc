/*
 * Shows a location's "OP" attribute text beside an icon with a content description; the icon is
 * set once at construction and each location update replaces the text.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R

import talnolor.ContentTextFormatter
import talnolor.Location

class OpeningHoursContentModuleView : TextIconContentModuleView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setImage(R.drawable.haf_attr_msp_time, R.string.haf_content_template_opening_hours_descr)
    }

    override fun updateFromLocation(location: Location): Boolean {
        // Passes no description and returns setTextAndDescription's result unchanged.
        return setTextAndDescription(ContentTextFormatter.getAttributeText(location, "OP"), null)
    }

}
