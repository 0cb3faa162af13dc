/*
 * Icon-style image drawn as the painter of an empty Box. The tint becomes a color filter, and a
 * content description adds semantics with the Image role. The caller's modifier is applied before
 * the fallback size, so a size the caller sets takes precedence over the default.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

val DefaultIconSizeModifier = Modifier.size(IconTokens.IconSize)

/**
 * Draws [painter] tinted with [tint]. Painters without a usable intrinsic size get a default size.
 */
@Composable
fun TintedImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    // Remembered per tint. Color.Unspecified yields no filter, so the painter keeps its own
    // colors.
    val colorFilter = remember(tint) {
        if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    }
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // The default applies only when the intrinsic size is unspecified or both sides are infinite.
    // A painter with width 24 and infinite height gets no default size.
    val sizeModifier = if (painter.intrinsicSize == Size.Unspecified ||
        (painter.intrinsicSize.width.isInfinite() && painter.intrinsicSize.height.isInfinite())
    ) DefaultIconSizeModifier else Modifier
    Box(
        modifier.then(sizeModifier)
            .paint(painter, contentScale = ContentScale.Fit, colorFilter = colorFilter)
            .then(semantics)
    )
}
