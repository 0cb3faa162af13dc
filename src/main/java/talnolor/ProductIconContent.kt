/*
 * Supplies a composable that draws a ProgressIndicator, styled from the section config, with an
 * optional start icon.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.ProductResourceProvider

internal class ProductIconContent(
    private val iconSpec: IVConSectionConfig,
) {
    /**
     * The icon is null when iconStartWalk is null or when its resource resolves to drawable id 0.
     */
    val content: @Composable WrapperLvl4Scope.() -> Unit = {
        ProgressIndicator(
            iconSpec.lineVariant,
            iconSpec.lineColor,
            // a resource id of 0 means the product has no icon
            iconStart = iconSpec.iconStartWalk?.let { resource ->
                ProductResourceProvider(LocalContext.current, resource)
                    .drawableResourceId.takeIf { it != 0 }
            },
        )
    }
}
