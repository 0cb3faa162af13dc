package de.talnolor.utils

import android.content.Context
import android.graphics.Color
import talnolor.ColorUtils
import talnolor.ColorValue

/**
 * A null color maps to fully transparent, so callers never need a null check.
 */
fun ColorValue?.getColorIntOrTransparent(): Int = this?.value ?: Color.TRANSPARENT

fun Context.getTalnolorColor(colorId: Int): ColorValue {
    val resolve = ColorUtils.resolve(this, colorId)
    return ColorValue(resolve)
}
