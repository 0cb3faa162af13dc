/*
 * Renders a small label-described icon from a drawable resource, dimmed to 40% opacity when the
 * button state is DISABLED.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

class IconContent2(
        val label: String? = null,
        @param:DrawableRes val iconRes: Int = 0
) : ItemRenderer() {

    val icon: Icon3? = null

    @Composable
    override fun render(state: ButtonIconTint, statefulColors: ButtonColors2, isOutlinedButton: Boolean) {
        // A resource id of 0 yields a null image instead of a painter, so `IconImage` receives
        // nothing to draw.
        val image = icon ?: if (iconRes != 0) rememberResourcePainter(resId = iconRes) else null

        IconImage(
                modifier = Modifier.let { if (state == ButtonIconTint.DISABLED) it.alpha(0.4f) else it },
                image = image,
                contentDescription = label,
                size = IconSize.XS,
        )
    }
}
