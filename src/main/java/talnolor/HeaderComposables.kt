/*
 * Lays out header content on a full-size, top-start aligned Box. VariantHeader puts that layout
 * inside VariantBackground, which sizes to its content at full width and paints either a theme
 * colour or, for the image variant, a fixed colour under a cropped header image.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

@Composable
fun HeaderLayout(
    modifier: Modifier = Modifier,
    content: @Composable HeaderLayoutScope.() -> Unit
) {
    // Each call creates a new HeaderLayoutScope, which is the receiver for the content lambda.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        HeaderLayoutScope().content()
    }
}

@Composable
fun VariantHeader(
    variant: HeaderVariant,
    content: @Composable HeaderLayoutScope.() -> Unit
) {
    VariantBackground(variant) {
        HeaderLayout(content = content)
    }
}

@Composable
fun VariantBackground(
    variant: HeaderVariant,
    content: @Composable BoxScope.() -> Unit
) {
    // FILL reads the colour from LocalColors, so it follows the current theme; IMAGE uses a fixed
    // value.
    val background = when (variant) {
        HeaderVariant.FILL -> LocalColors.current.colors.header.background
        HeaderVariant.IMAGE -> ColorValues.headerImageBackground
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = background,
                shape = RectangleShape
            )
    ) {
        if (variant == HeaderVariant.IMAGE) {
            // matchParentSize sizes the image to the Box after the content has been measured, so
            // the image never makes the header larger; Crop fills that area and trims overflow.
            Image(
                painter = painterResource(R.drawable.nxt_header_image),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        // Drawn after the image, so the content sits on top of it.
        content()
    }
}
