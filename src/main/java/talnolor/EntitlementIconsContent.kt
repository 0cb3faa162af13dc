/*
 * Renders a row of entitlement icons. It reads the icon size, turns each transport alternative
 * into a list item config holding its loaded icon and optional text style, and passes these items
 * with the compact flag to EntitlementIconRow.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.get

class EntitlementIconsContent(
    val iconSizeProvider: UiText2,
    val icons: List<TripSegment.MeansOfTransport.Alternative>,
    val compact: Boolean,
) : (WrapperScope, r61, Int) -> Unit {

    override fun invoke(
        scope: WrapperScope,
        composer: r61,
        intValue: Int,
    ) {
        // Skip when the inputs are unchanged and skipping is allowed
        if ((intValue and 0x11) == 16 && composer.s()) {
            composer.w()
        } else {
            val iconSize = iconSizeProvider.get(composer, 0)
            // Each K(...) call here is paired with a later C() in a fixed nesting, so keep every
            // pair together when editing.
            composer.K(-97580076)
            // Items keep the order of icons, and an empty icons list passes an empty items list.
            val items = icons.map {
                composer.K(752601003)
                val icon = it.icon.load(composer.y(LocalContext) as Context)
                composer.C()
                composer.K(-97569206)
                // A null text gives a null style rather than dropping the item.
                val style = it.text?.resolve(TextStyle.BODY3, TextSize.BODY3, composer)
                composer.C()
                ListItemDepartureConfig(icon, DepartureVariantConfig(style))
            }
            composer.C()
            EntitlementIconRow(null, iconSize, items, compact, composer, 0, 1)
        }
    }
}
