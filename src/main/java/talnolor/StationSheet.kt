/*
 * Defines three sample station card configurations and a collapsible sheet that shows cards.
 * showConfigSheet supplies the connection icon and places the given cards inside
 * showSheetWithContent. That composable keeps the expanded flag in remembered state, draws a
 * header whose arrow and click action follow the flag, and renders the extra content below a
 * spacer only while expanded.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.talnolor.android.nxtcomponents.R

/**
 * Built once at file initialization: three cards sharing the "[Station]" name text, a "##:##" time
 * placeholder, an empty delay placeholder and the body3 time style.
 */
val configs: List<StationCardConfig> = run {
    val width = LineType.SMALL
    val body3Style = TextStyle2.BODY3
    // First card: START position, small line type and the First stop icon.
    val grid3 = LineGraphicConfig(
        iconBackgroundColor = LinePosition.START,
        lineType = width,
        stopIcon = StopIcon.First,
        lineColor = null,
        lineTypeOverride = null,
        transitType = null
    )
    // Each card gets its own TimeConfig, even though all three are built from identical values.
    val departurePlaceholder = TimeConfig(
        TimePlaceholder = "##:##",
        DelayPlaceholder = "",
        null,
        null,
        time = body3Style,
        null
    )
    // The first card shows arrival but not destination.
    val config1 = StationCardConfig(
        boldNameText = "[Station]",
        showDestination = false,
        showArrival = true,
        stopTime = departurePlaceholder,
        stopArrow = null,
        grid = grid3
    )
    // Middle card: MIDDLE position with the nxt_prod_ic resource icon, and it shows destination
    // but not arrival.
    val grid2 = LineGraphicConfig(
        iconBackgroundColor = LinePosition.MIDDLE,
        lineType = width,
        stopIcon = StopIcon.Resource(R.drawable.nxt_prod_ic),
        lineColor = null,
        lineTypeOverride = null,
        transitType = null
    )
    val departurePlaceholder2 = TimeConfig(
        TimePlaceholder = "##:##",
        DelayPlaceholder = "",
        null,
        null,
        time = body3Style,
        null
    )
    val config2 = StationCardConfig(
        boldNameText = "[Station]",
        showDestination = true,
        showArrival = false,
        stopTime = departurePlaceholder2,
        stopArrow = null,
        grid = grid2
    )
    // The last card differs by using LineType.BIG and the Last icon, and it shows neither arrival
    // nor destination.
    val grid = LineGraphicConfig(
        iconBackgroundColor = LinePosition.END,
        lineType = LineType.BIG,
        stopIcon = StopIcon.Last,
        lineColor = null,
        lineTypeOverride = null,
        transitType = null
    )
    val departurePlaceholder3 = TimeConfig(
        TimePlaceholder = "##:##",
        DelayPlaceholder = "",
        null,
        null,
        time = body3Style,
        null
    )
    val config = StationCardConfig(
        boldNameText = "[Station]",
        showDestination = false,
        showArrival = false,
        stopTime = departurePlaceholder3,
        stopArrow = null,
        grid = grid
    )

     // Order is start, middle, end, matching the START, MIDDLE and END positions of the grids.
     listOf(config1,config2,config)
}


@Composable
fun showSheetWithContent(
    modifier: Modifier,
    title: String,
    icon: Painter,
    initiallyExpanded: Boolean,
    additionalContent: @Composable () -> Unit
) {
    // remember has no key, so initiallyExpanded is read only on first composition and later
    // changes to it are ignored.
    val expanded = remember { mutableStateOf(initiallyExpanded) }
    Column(modifier = modifier) {
        // The arrow points up while expanded and down while collapsed.
        val action = ListItemInteractMenuConfig(
            menu = if (expanded.value) MenuArrow.DROPUP else MenuArrow.DROPDOWN
        )
        // Remembered once and bound to the same state object, so the header's click handler is not
        // rebuilt on recomposition.
        val onClick = remember { SwitchAction(0, expanded) }
        val interactConfig = ListItemInteractConfig(
            size = AlarmState.SMALL,
            icon = icon,
            iconTint = null,
            title = title,
            subtitle = null,
            badge = null,
            trailing = null,
            selection = null,
            onIconClick = null,
            menu = action,
            onClick = onClick
        )
        showHeaderConfig(interactConfig, null)
        // A collapsed sheet shows only the header; an expanded one adds a gap of the theme's
        // contentGap spacing and then the content.
        if (expanded.value) {
            Spacer(modifier = Modifier.height(LocalAppTheme.current.dimensions.spacing.contentGap))
            additionalContent()
        }
    }
}


/**
 * The configs parameter shadows the top-level configs list, so callers must pass their cards
 * explicitly.
 */
@Composable
fun showConfigSheet(
    modifier: Modifier = Modifier,
    title: String,
    configs: List<StationCardConfig>,
    initiallyExpanded: Boolean = false
) {
    // The header icon is always the nxt_connection drawable.
    val icon = PainterResources.rememberResourcePainter(R.drawable.nxt_connection)

    showSheetWithContent(
        modifier = modifier,
        title = title,
        icon = icon,
        initiallyExpanded = initiallyExpanded
    ) {
        // Cards are emitted in list order; an empty list yields an expanded sheet with only the
        // header and spacer.
        configs.forEach { StationCardFromConfig(it) }
    }
}
