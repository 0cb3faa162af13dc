/*
 * Maps products, sections and locations to their icon resources. The composable helpers take the
 * Context from LocalContext, so they run only inside a composition.
 */
package de.talnolor.utils

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import talnolor.ColorValue
import talnolor.ConSection
import talnolor.Location
import talnolor.Product

@Composable
fun Product.drawableResourceId(): Int {
    val context = LocalContext.current
    val provider = ProductResourceProvider(context, this)
    return provider.getDrawableResourceId()
}

/**
 * A resource name "bus" becomes "nxt_bus"; a missing name stays null.
 */
fun ConSection.getIconResourceName(): String? = icon.resourceName?.let { "nxt_$it" }

fun Product.getIconResourceName(): String? = icon.resourceName?.let { "nxt_$it" }

/**
 * The name can be null here and is passed on as it is.
 */
fun ConSection.getIconResource(context: Context): Int =
    GraphicUtils.getDrawableResByName(context, getIconResourceName())

val ConSection.color: ColorValue get() = icon.color

@Composable
fun Location.drawableResourceId(): Int {
    val context = LocalContext.current
    val provider = LocationResourceProvider(context, this)
    return provider.getDrawableResource()
}
