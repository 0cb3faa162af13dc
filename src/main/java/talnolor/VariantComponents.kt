/*
 * Two composables draw variant-dependent separators through drawVariantElevation inside
 * drawBehind: drawVariantSurface draws a horizontal strip and drawVariantSeparator a vertical one.
 * Each maps TalnolorUXConstants2 to sizes and to an alpha applied to a theme color from
 * LocalColors2. Each also remembers its draw lambda keyed on those values, so recompositions with
 * equal inputs reuse it.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun drawVariantSurface(variant: TalnolorUXConstants2 = TalnolorUXConstants2.PLAIN, inverse: Boolean = false) {
    val shadowRadius = when (variant) {
        TalnolorUXConstants2.PLAIN -> 1.dp
        TalnolorUXConstants2.CARD -> 2.dp
        TalnolorUXConstants2.BUTTON -> 6.dp
    }
    val shadowOffset = 6.dp
    // Only non-inverse PLAIN and CARD get 3.dp; that same value also sets the Box's vertical
    // padding.
    val cornerRadius = if (!inverse && variant != TalnolorUXConstants2.BUTTON) 3.dp else 0.dp
    val style = SeparatorStyles.horizontal
    // Inverse surfaces tint the strong accent color and all others the divider color; BUTTON uses
    // alpha 0, which is fully transparent.
    val shadowColor = colorWithAlpha(
                    when (variant) {
                TalnolorUXConstants2.PLAIN -> if (inverse) .56f else .4f
                TalnolorUXConstants2.CARD -> .56f
                TalnolorUXConstants2.BUTTON -> 0f
            }, if (inverse) LocalColors2.current.first.accent.strong else LocalColors2.current.second.divider.color
        )
    // The draw lambda is only recreated when one of its inputs changes
    val onDraw = remember<DrawScope.() -> Unit>(style, variant, shadowColor, cornerRadius, shadowRadius) {
        { drawVariantElevation(variant, style, shadowColor, cornerRadius, shadowRadius, shadowOffset) }
    }
    // The Box height equals shadowRadius. For example, BUTTON gives a 6.dp tall strip with no
    // vertical padding.
    Box(
        modifier = Modifier
            .padding(vertical = cornerRadius)
            .fillMaxWidth()
            .height(shadowRadius)
            .drawBehind(onDraw)
    )
}

@Composable
internal fun drawVariantSeparator(variant: TalnolorUXConstants2, lineHeight: Dp = 48.dp) {
    val cornerRadius = when (variant) {
        TalnolorUXConstants2.PLAIN -> 1.dp
        TalnolorUXConstants2.CARD -> 2.dp
        TalnolorUXConstants2.BUTTON -> 0.dp
    }
    val horizontalPadding = 1.dp
    val shadowRadius = 6.dp
    val style = SeparatorStyles.vertical
    val shadowColor = colorWithAlpha(
                    when (variant) {
                TalnolorUXConstants2.PLAIN -> .56f
                TalnolorUXConstants2.CARD -> .8f
                TalnolorUXConstants2.BUTTON -> 0f
                },
                LocalColors2.current.second.divider.color
            )
    // BUTTON emits no Box at all, matching its zero alpha and zero width.
    if (variant != TalnolorUXConstants2.BUTTON) {
        // horizontalPadding and shadowRadius are constants, so only the four varying values key
        // the cached lambda.
        val onDraw = remember<DrawScope.() -> Unit>(style, variant, shadowColor, cornerRadius) {
            { drawVariantElevation(variant, style, shadowColor, horizontalPadding, cornerRadius, shadowRadius) }
        }
        // The width is the variant's cornerRadius value, for example 1.dp for PLAIN, and the
        // height is lineHeight, which defaults to 48.dp.
        Box(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .width(cornerRadius)
                .height(lineHeight)
                .drawBehind(onDraw)
        )
    }
}
