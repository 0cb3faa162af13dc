/*
 * Compose pieces for a live-navigation dashboard card, a rounded surface that shows either a title
 * row above a station list or a static map with the list over its bottom edge, plus an optional
 * expand button in the top-end corner. WidgetTitle and WidgetStationList render nothing for
 * missing inputs, so the card callers can pass nulls or an empty list and get only the parts that
 * have data.
 */
package talnolor

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import de.talnolor.android.R

/**
 * Centered column with an optional title and an optional small button; the button needs both its
 * text and a click handler, so passing only one of them hides it.
 */
@Composable
internal fun WidgetTitle(title: String?, buttonText: String?, onButtonClick: (() -> Unit)?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title != null) {
            Text(
                text = title,
                style = AppTheme.typography.body.large.emphasized.style,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center
            )
        }
        if (buttonText != null && onButtonClick != null) {
            TextButton(text = buttonText, onClick = onButtonClick, style = Style.SMALL)
        }
    }
}

/**
 * Renders nothing in the EMPTY state or for an empty list, leaving the card with just its title
 * row or map.
 */
@Composable
fun WidgetStationList(modifier: Modifier = Modifier, state: WidgetState, stations: List<StationEntry>) {
    if (state == WidgetState.EMPTY || stations.isEmpty()) {
        return
    }
    // Top corners are square and bottom corners use the card's large radius, so the list fits the
    // card's bottom edge; the list's own title is empty and all icons and doors are off.
    StationList(
        modifier = modifier,
        stations = stations,
        title = "",
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = AppTheme.dimensions.corner.large,
            bottomStart = AppTheme.dimensions.corner.large
        ),
        showTransportationIcons = false,
        showIcons = false,
        showFavoriteIcons = false,
        showDoor = false,
        sectionPadding = StationListDefaults.Instance.spacing.section
    )
}

/**
 * DISABLED switches the card to the text layout; every other state, EMPTY included, shows the map.
 */
@SuppressLint("NextGenPainterResourceDetector")
@Composable
internal fun LiveNavigationWidget(
    modifier: Modifier = Modifier,
    state: WidgetState,
    fragmentManager: FragmentManager,
    mapId: String = "homescreen",
    onTitleClick: (() -> Unit)? = null,
    stations: List<StationEntry> = emptyList(),
    title: String? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null
) {
    // A Box lets the list and the button overlay the map through align, with the background using
    // the same large corner radius as the list's bottom.
    Box(
        modifier = modifier
            .background(AppTheme.colors.surface.primary, RoundedCornerShape(AppTheme.dimensions.corner.large))
            .semantics { isTraversalGroup = true }
    ) {
        if (state == WidgetState.DISABLED) {
            Column {
                WidgetTitle(
                    title = title,
                    buttonText = buttonText,
                    onButtonClick = onButtonClick
                )

                WidgetStationList(
                    state = state,
                    stations = stations
                )
            }
        } else {
            EmbeddedMap(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth()
                    .semantics { isTraversalGroup = true },
                mapId = mapId,
                staticMap = true
            )

            // Aligned to the Box bottom, the list is drawn over the map's lower part; a list
            // taller than 200 dp makes the Box grow to its height.
            WidgetStationList(
                modifier = Modifier.align(Alignment.BottomCenter),
                state = state,
                stations = stations
            )
        }

        // Shown only when a handler is given, and placed last so it draws above both the map and
        // the list.
        if (onTitleClick != null) {
            IconButton(
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .align(Alignment.TopEnd),
                style = Style.SMALL,
                iconResource = painterResource(R.drawable.nxt_maximize),
                labelResource =
                stringResource(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand),
                colors = ButtonColorScheme(
                    AppTheme.colors.button.background,
                    AppTheme.colors.button.foreground,
                    AppTheme.colors.button.outline
                ),
                onClick = onTitleClick,
            )
        }
    }
}
