package de.talnolor.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import com.google.accompanist.themeadapter.material.MdcTheme
import talnolor.ComposableContent
import talnolor.DefaultPaddingProvider
import talnolor.DimensionsFactory
import talnolor.TalnolorColors
import talnolor.TalnolorTypography
import talnolor.Shapes
import talnolor.ShapesFactory
import talnolor.StyleContentLambda

/**
 * Static locals suit values that rarely change: a new value recomposes the whole subtree below its
 * provider.
 */
val LocalTypography = staticCompositionLocalOf { DefaultPaddingProvider() }

val LocalShapes = staticCompositionLocalOf { ShapesFactory() }

val LocalDimensions = staticCompositionLocalOf { DimensionsFactory() }

@Composable
fun ApplyTheme(
    shapes: Shapes = LocalShapes.current,
    typography: TalnolorTypography = LocalDimensions.current,
    content: ComposableContent
) {
    // Colors are read from resources on every composition, so they follow the current
    // configuration, such as night mode.
    val colors = TalnolorColors(
        primaryColorText = colorResource(id = R.color.haf_primarycolor_text),
        primaryColorDark = colorResource(id = R.color.haf_primary_dark),
        textDark = colorResource(id = R.color.haf_text_dark),
        actionBarBackground = colorResource(id = R.color.haf_actionbar_background),
        backgroundContent = colorResource(id = R.color.haf_background_content),
        backgroundWindow = colorResource(id = R.color.haf_background_window),
        darkOverlay = colorResource(id = R.color.haf_dark_overlay)
    )
    MdcTheme(
        content = StyleContentLambda(
            colors,
            shapes,
            typography,
            content
        )
    )
}
