/*
 * Shows a location's "PRICING_DESCRIPTION" attribute text beside an icon, refreshing that text on
 * every location update.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R

import talnolor.ContentTextFormatter
import talnolor.Location

class PricingDescriptionContentModuleView : TextIconContentModuleView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Only the drawable is given, with no description string.
        setImage(R.drawable.haf_attr_msp_price)
    }

    override fun updateFromLocation(location: Location): Boolean {
        // Returns setTextAndDescription's result as the update result.
        return setTextAndDescription(ContentTextFormatter.getAttributeText(location, "PRICING_DESCRIPTION"), null)
    }

}
