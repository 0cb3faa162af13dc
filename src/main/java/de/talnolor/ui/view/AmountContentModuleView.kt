/*
 * A content module that shows one attribute of a location. The icon, its description, an optional
 * plurals resource and the attribute name all come from XML attributes. When a plurals resource is
 * set, the attribute is parsed as an integer and used to pick the quantity string.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R

import talnolor.ContentTextFormatter
import talnolor.Location

class AmountContentModuleView(context: Context, attrs: AttributeSet?)
    : TextIconContentModuleView(context, attrs, 0) {
    @JvmField val amountReference: Int
    @JvmField val attributeName: String?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AmountContentModuleView, 0, 0)
        // If no icon is given, the info drawable is used. A content description of 0 means no
        // resource was set.
        setImage(
            typedArray.getResourceId(R.styleable.AmountContentModuleView_android_icon, R.drawable.haf_attr_msp_info),
            typedArray.getResourceId(R.styleable.AmountContentModuleView_iconContentDescription, 0)
        )
        amountReference = typedArray.getResourceId(R.styleable.AmountContentModuleView_amountReference, 0)
        attributeName = typedArray.getString(R.styleable.AmountContentModuleView_attributeName)
        // The TypedArray must be recycled after use. All values are copied into fields first.
        typedArray.recycle()
    }

    override fun bindLocation(location: Location): Boolean {
        val attributes = location.contentStyle?.attributes
        var amountText: String? = null
        // When there are no attributes or the name is absent, amountText stays null and null is
        // passed on.
        if (attributes != null && attributes.containsKey(attributeName)) {
            amountText = if (amountReference == 0) {
                ContentTextFormatter.formatAttribute(location, attributeName)
            } else {
                val str = ContentTextFormatter.formatAttribute(location, attributeName)
                val amount = if (str != null) str.toInt() else 0
                // The amount is used both to pick the plural form and as the format argument. For
                // example, an attribute "3" picks the form for 3 and inserts 3. A null formatted
                // value counts as 0.
                context.resources.getQuantityString(amountReference, amount, amount)
            }
        }

        return setTextAndDescription(amountText, null)
    }
}
