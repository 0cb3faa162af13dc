/*
 * Defines three departure list item configurations with identical ICE values as sample data, and a
 * composable that renders a list of departure configurations inside a station sheet. The sheet
 * gets the caller's title, an alternatives icon and the test-tag flag. Its content draws each
 * configuration as a departure list item, in list order, with dividers between neighbouring items.
 */
package talnolor

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import de.talnolor.android.nxtcomponents.R

/**
 * All three entries carry the same values, so a list built from them shows three identical rows.
 */
val sampleConfigs = listOf(
    ListItemDepartureConfig(
        variantConfig = VariantConfig(
            opThumbnail = R.drawable.nxt_prod_ice,
            category = "ICE",
            catOutShort = "ICE",
            direction = "Direction",
            routeDesc = "Description",
            colors = ColorValues(Color(0xFFE63556)),
        ),
        messageboxConfig = MessageboxConfig(
            timeConfig = TimeConfig("12:45", "", "+20", RealtimeStatus.DELAY),
            bubbleMessage = "Info".toAnnotatedText()
        )
    ),
    ListItemDepartureConfig(
        variantConfig = VariantConfig(
            opThumbnail = R.drawable.nxt_prod_ice,
            category = "ICE",
            catOutShort = "ICE",
            direction = "Direction",
            routeDesc = "Description",
            colors = ColorValues(Color(0xFFE63556)),
        ),
        messageboxConfig = MessageboxConfig(
            timeConfig = TimeConfig("12:45", "", "+20", RealtimeStatus.DELAY),
            bubbleMessage = "Info".toAnnotatedText()
        )
    ),
    ListItemDepartureConfig(
        variantConfig = VariantConfig(
            opThumbnail = R.drawable.nxt_prod_ice,
            category = "ICE",
            catOutShort = "ICE",
            direction = "Direction",
            routeDesc = "Description",
            colors = ColorValues(Color(0xFFE63556)),
        ),
        messageboxConfig = MessageboxConfig(
            timeConfig = TimeConfig("12:45", "", "+20", RealtimeStatus.DELAY),
            bubbleMessage = "Info".toAnnotatedText()
        )
    ),
)

@Composable
fun VariantListSection(
    modifier: Modifier = Modifier,
    title: String,
    configs: List<ListItemDepartureConfig>,
    testTags: Boolean = false,
) {
    // The trailing lambda is the sheet's content, so every item and divider is laid out inside the
    // sheet rather than around it.
    StationSheet.showSheetWithContent(
        modifier = modifier,
        title = title,
        icon = painterResource(R.drawable.nxt_alternatives),
        testTags = testTags
    ) {
        configs.forEachIndexed { index, departure ->
            ListItemDeparture(
                itemConfig = departure,
            )

            // A divider goes after every item except the last: for three configs, indices 0 and 1
            // get one and index 2 does not, giving two dividers. An empty list draws no items and
            // no dividers.
            if (index != configs.size - 1) {
                // The divider height is the theme's list-item spacing, read from the current
                // composition local, so it follows whichever theme is provided above.
                Divider(Modifier.height(LocalNxtTheme.current.dimensions.listItem.spacing))
            }
        }
    }
}
