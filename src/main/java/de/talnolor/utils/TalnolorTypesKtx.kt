/*
 * Both helpers pass the icon's resource name, or null for a null icon, to a new
 * ProductResourceProvider and return its drawable or map resource id.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable

import talnolor.ProductIcon

fun ProductIcon?.asProductDrawable(context: Context): Drawable? {
    return ProductResourceProvider(context, this?.resourceName).getDrawable()
}

fun ProductIcon?.asProductMapDrawableResId(context: Context): Int {
    return ProductResourceProvider(context, this?.resourceName).getMapDrawableResourceId()
}
