/*
 * Lays out hero content in a full-width box padded 47 dp from the top and aligned top-start. The
 * content runs with a fresh HeroContentScope as its receiver.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun HeroBackgroundComposable(
    content: @Composable HeroContentScope.() -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 47.dp),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {
        content(HeroContentScope())
    }
}
