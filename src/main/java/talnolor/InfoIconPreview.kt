/*
 * Renders the info drawable as a status icon inside KitTheme, using whatever status icon type the
 * surrounding composition provides.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

@Composable
fun InfoIconPreview() {
    KitTheme {
        val statusIconType = LocalStatusIconType.current
        StatusIcon(
            painter = painterResource(id = R.drawable.nxt_info),
            type = statusIconType
        )
    }
}
