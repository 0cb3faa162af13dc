package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

/**
 * The live navigation map's compose layer above the map content. No file tells what it shows
 * beside the map's own markers and route, so it holds no element yet.
 */
@Composable
fun LiveNavigationComposable() {
    Box {}
}
