/*
 * Composable that passes 0L and a ResourceIconContent built from the context, title and subtitle
 * to wrapWithBackground.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable

class Lvl3SectionContent(
    val context: Context,
    val title: String,
    val subtitle: String
) {
    @Composable
    operator fun invoke(scope: SectionLvl3Scope) {
        wrapWithBackground(scope, 0L, ResourceIconContent(context, title, subtitle))
    }
}
