/*
 * Lays out the same info drawable once for each of five status icon types: info, error, warning,
 * success and neutral. They sit in a full-size, horizontally centered column under KitTheme, 10 dp
 * apart with 3 dp padding, so the five styles can be compared side by side.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
private fun StatusIconsPreview() {
    KitTheme {
        // Padding is applied after fillMaxSize, so the icons are inset 3 dp from each edge of the
        // space the column fills.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(3.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every entry uses the same drawable, so only the type changes how each icon looks.
            StatusIcon(
                painter = painterResource(id = R.drawable.nxt_info),
                type = StatusIconType.INFO
            )
            StatusIcon(
                painter = painterResource(id = R.drawable.nxt_info),
                type = StatusIconType.ERROR
            )
            StatusIcon(
                painter = painterResource(id = R.drawable.nxt_info),
                type = StatusIconType.WARNING
            )
            StatusIcon(
                painter = painterResource(id = R.drawable.nxt_info),
                type = StatusIconType.SUCCESS
            )
            StatusIcon(
                painter = painterResource(id = R.drawable.nxt_info),
                type = StatusIconType.NEUTRAL
            )
        }
    }
}
