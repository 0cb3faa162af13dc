package de.talnolor.style

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.accompanist.themeadapter.material.MdcTheme
import talnolor.TalnolorTypography

/**
 * Static locals suit values that rarely change: a new value recomposes the whole subtree below its
 * provider.
 */
val LocalTypography = staticCompositionLocalOf { TalnolorTypography() }

/**
 * The app's theme for Compose content: the Material theme read from the activity's theme (its
 * colours, such as night mode's, follow the current configuration), with the app's text styles
 * and its colours (LocalColors) from that theme; unstyled text takes typography.t4.
 */
@Composable
fun ApplyTheme(
    typography: TalnolorTypography = LocalTypography.current,
    content: @Composable () -> Unit
) {
    MdcTheme {
        CompositionLocalProvider(
            LocalTypography provides typography,
            LocalColors provides ThemeColors.of(MaterialTheme.colors),
            LocalTextStyle provides typography.t4,
            content = content
        )
    }
}
