package de.talnolor.utils

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import de.talnolor.tariff.ExternalLink

import talnolor.Location
import talnolor.Painter
import talnolor.Product
import talnolor.UiText
import talnolor.rememberResourcePainter

/**
 * Get a [Painter] describing the [Location] based on the drawable resources.
 */
@Composable
fun Location.painter(): Painter {
    return drawableResourceId(location = this)
        .rememberResourcePainter()
}

/**
 * Get a [Painter] describing the [Product] based on the drawable resources.
 */
@Composable
fun Product.painter(): Painter {
    return drawableResourceId(product = this)
        .rememberResourcePainter()
}

/**
 * Resolve the label for UiText.
 */
@Composable
fun Text.get(): CharSequence {
    return get(LocalContext.current)
}

/**
 * Resolve the label for UiText.
 */
@Composable
fun UiText.get(): String {
    return get(LocalContext.current)
}

/**
 * Resolve the label for UiText.
 */
fun UiText.get(context: Context): String {
    // Resolves through the context's resources, so the result follows that context's locale and
    // configuration.
    return this.resolve(ClimuliResourceProvider(context))
}

/**
 * Return a [Painter] for the icon
 */
@Composable
fun ExternalLink.getIcon(context: Context): Painter? {
    // External link icons are looked up only under the nxt_ prefix, and a missing resource, with
    // id 0, returns null instead of a painter.
    return iconName
        ?.let { context.getDrawableResByName("nxt_$it") }
        ?.takeIf { it != 0 }
        ?.rememberResourcePainter()
}

/**
 * Resolve the label for StyledText.
 */
@Composable
fun StyledText.get(): StyledString {
    return resolve(ClimuliResourceProvider(LocalContext.current))
}
