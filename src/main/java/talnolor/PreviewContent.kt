/*
 * Renders a column of three departure list items, one per variant, with dividers between them.
 * Texts and toggles come from preview knobs, so every item shows the same product and message
 * settings.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

@Composable
internal fun PreviewContent() {
    val context = LocalContext.current
    // When the showTime knob is off, null is passed as the time config.
    val timeConfig = TimeConfig(
        "12:45",
        "",
        "+20",
        PreviewKnobs.realTimeType.read(),
        PreviewKnobs.timeVariantType.read(),
        PreviewKnobs.realTimeVariantType.read()
    ).takeIf { PreviewKnobs.showTime.read() }
    val timeInfoText = PreviewKnobs.timeInfoText.read()
    // The info text is styled only when the knob yields one, otherwise null is passed.
    val timeInfo = ListItemDepartureVariantTimeInfo(timeConfig, timeInfoText?.let { styledTextOf(it) })
    val isFavorite = PreviewKnobs.isFavorite.read()
    // Remembered, so one selector instance survives recomposition.
    val onFavoriteChanged = remember { VariantFavoriteItemSelector() }
    // The last entry shows an item without a variant
    val variants = listOf(timeInfo, VariantFavoriteItem(onFavoriteChanged, isFavorite), null)

    Column {
        variants.forEachIndexed { index, variant ->
            val product = ProductConfig(
                iconResId = R.drawable.nxt_prod_ice,
                name = "ICE",
                lineText = PreviewKnobs.lineText.read(),
                directionText = PreviewKnobs.directionText.read(),
                platformText = PreviewKnobs.platformText.read(),
                color = ColorValues(Color(4293277014L))
            )
            // Left out for every item when the showMessage knob is off.
            val message = MessageboxSmallConfig(
                MessageSeverity.WARNING,
                "MessageText",
                painterResource(R.drawable.nxt_ic_rt_warn),
                onClick = remember(context) { MessageTextHandler(context) }
            ).takeIf { PreviewKnobs.showMessage.read() }
            DepartureVariantListItem(
                product = product,
                variant = variant,
                message = message,
                onClick = remember(context) { MessageActionHandler(context) }
            )
            // Dividers go only between items: with three variants, indices 0 and 1 get one and
            // index 2 gets none.
            if (index < variants.size - 1) {
                ListDivider()
            }
        }
    }
}
