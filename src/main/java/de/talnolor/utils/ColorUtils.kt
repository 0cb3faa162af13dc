package de.talnolor.utils

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import talnolor.ColorValue

/**
 * A null color maps to fully transparent, so callers never need a null check.
 */
fun ColorValue?.getColorIntOrTransparent(): Int = this?.argb ?: Color.TRANSPARENT

fun Context.getTalnolorColor(colorId: Int): ColorValue {
    val resolve = ContextCompat.getColor(this, colorId)
    return ColorValue(resolve)
}

/** The same lookup in the form that takes the context as its first argument. */
@JvmName("getTalnolorColorFor")
fun getTalnolorColor(context: Context, colorId: Int): ColorValue = context.getTalnolorColor(colorId)
