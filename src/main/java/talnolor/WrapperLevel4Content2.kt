/*
 * Draws a header in a Box from config.durationAndDistance, with the connection drawable as its
 * remembered icon and emptyAction as its actions.
 */
package talnolor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import de.talnolor.android.R
import de.talnolor.utils.get

class WrapperLevel4Content2(val config: IVConSectionConfig) {

    @Composable
    fun BoxScope.Content() {
        showHeader(
            durationAndDistance = config.durationAndDistance.get(),
            icon = PainterResources.rememberResourcePainter(id = R.drawable.nxt_connection),
            actions = emptyAction
        )
    }

}
