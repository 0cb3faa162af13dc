/*
 * A content module that shows a location's charge level and expected range. It picks a battery
 * icon when a CHARGE_LEVEL attribute exists and a distance icon otherwise, then builds the visible
 * text and a spoken description in parallel.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R
import de.talnolor.utils.formatDistance

import talnolor.ContentTextFormatter
import talnolor.Location
import talnolor.NumberParser

class ChargeLevelContentModuleView(context: Context, attrs: AttributeSet?)
    : TextIconContentModuleView(context, attrs, 0) {

    override fun bindLocation(location: Location): Boolean {
        val attributes = location.contentStyle?.attributes
        setImage(if (location.contentStyle != null
            && attributes != null
            && attributes.containsKey("CHARGE_LEVEL")) {
            R.drawable.haf_attr_msp_battery
        } else {
            R.drawable.haf_attr_msp_distance
        })
        val chargeLevelBuilder = StringBuilder()
        val descriptionBuilder = StringBuilder()
        val chargeLevel = ContentTextFormatter.formatAttribute(location, "CHARGE_LEVEL")
        if (chargeLevel != null) {
            // The charge level is shown with a percent sign, and its description is followed by a
            // separator ahead of any range text.
            chargeLevelBuilder.append(chargeLevel).append("%")
            descriptionBuilder.append(resources.getString(R.string.haf_content_template_chargelevel_descr, chargeLevel))
            descriptionBuilder.append(", ")
        }
        val expectedRange = ContentTextFormatter.formatAttribute(location, "EXPECTED_RANGE_IN_METER")
        if (expectedRange != null) {
            // Range text that does not parse as a number is skipped entirely.
            val number = NumberParser.parseOrNull(expectedRange)
            if (number != null) {
                val expectedRangeValue = number.toInt()
                val formattedRange = context.formatDistance(expectedRangeValue)
                if (formattedRange != null) {
                    // The range is put in parentheses only when a charge level was written first.
                    // For example, charge "80" with formatted range D gives "80% (~D)", while
                    // range alone gives "~D".
                    val wrapParenthesis = chargeLevelBuilder.isNotEmpty()
                    if (wrapParenthesis) {
                        chargeLevelBuilder.append(" (")
                    }
                    chargeLevelBuilder.append("~").append(formattedRange)
                    if (wrapParenthesis) {
                        chargeLevelBuilder.append(")")
                    }
                    descriptionBuilder.append(resources.getString(R.string.haf_content_template_range_descr, formattedRange))
                }
            }
        }

        // Both builders are passed on even if they are empty, for example when the location has
        // neither attribute.
        return setTextAndDescription(chargeLevelBuilder, descriptionBuilder)
    }
}
