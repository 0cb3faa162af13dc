/*
 * Builds a framed surface modifier from the theme. The given modifier gets the default surface
 * shadow, then a background in the surface background color, then a 1f outline border, then the
 * frame's horizontal and vertical padding values. The background and the border both use a shape
 * rounded by the frame's corner radius.
 */
package talnolor

import androidx.compose.ui.Modifier

object ComposedPaddingFactory : ComposeFunction3<Modifier, ComposerHandle, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: ComposerHandle, changed: Int): Modifier {
        composer.startReplaceGroup(401255065)
        // Each call wraps the previous result, so reordering them changes which layer sits outside
        // the others.
        val shadowed = ShadowModifiers.shadow(
            modifier,
            ShadowPresets.shadowStyles.defaults.surfaceShadow,
            AppTheme.colors(composer)
        )
        val withBackground = androidx.compose.foundation.a.b(
            shadowed,
            AppTheme.colors(composer).surface.background,
            RoundedShapes.rounded(AppTheme.dimensions(composer).surface.frame.cornerRadius)
        )
        val bordered = Borders.border(
            withBackground,
            1f,
            AppTheme.colors(composer).outline.primary.color,
            RoundedShapes.rounded(AppTheme.dimensions(composer).surface.frame.cornerRadius)
        )
        val paddingModifier = androidx.compose.foundation.layout.f.e(
            bordered,
            AppTheme.dimensions(composer).surface.frame.horizontalPadding,
            AppTheme.dimensions(composer).surface.frame.verticalPadding
        )
        composer.endReplaceGroup()
        return paddingModifier
    }
}
