/*
 * Draws a 20 dp icon tinted with the stateful icon colour: the checkmark drawable when checked,
 * otherwise the given icon or drawable resource, or nothing at all.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

class StatefulCheckmarkIcon(
    val icon: Icon3? = null,
    @DrawableRes val iconRes: Int = 0
) : ItemRenderer() {
    @Composable
    override fun render(state: ButtonIconTint, statefulColors: ButtonColors2, isChecked: Boolean) {
        // The checked branch ignores icon and iconRes, and the state parameter is not read
        // anywhere in render.
        if (isChecked) {
            val ressourceIcon = rememberResourcePainter(R.drawable.nxt_checkmark)
            TintedImage.drawImage(
                painter = ressourceIcon,
                contentDescription = null,
                tintColor = statefulColors.iconColor,
                modifier = Modifier.size(20.dp),
            )
        } else {
            // iconRes 0 counts as no resource; when both are set, icon wins and the resource
            // painter is never created, and with neither set nothing is drawn.
            if (icon != null || iconRes != 0) {
                TintedImage.drawImage(
                    painter = icon ?: rememberResourcePainter(iconRes),
                    contentDescription = null,
                    tintColor = statefulColors.iconColor,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}
