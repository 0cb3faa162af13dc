/*
 * Draws the connection details flyout from the view model's state flows: a header with dismiss,
 * flyout and open-menu actions, then an overflow menu, then the details content. One remembered
 * boolean opens and closes the menu, and the open, close, share and calendar actions all receive
 * it.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.map.screen.ComposeFlyout

class ConnectionMenuOverlay(
    private val viewModel: ConnectionDetailsViewModel,
    private val onDismiss: DismissHandler,
    private val flyout: ComposeFlyout,
) {

    @Composable
    operator fun invoke(sheetState: FlyoutStateOwner) {
        val connection by viewModel.connection.collectAsState()
        val fahrtList by viewModel.journeys.collectAsState()
        val reisetag by viewModel.selectedIndex.collectAsState()
        // Holds false until the refreshing flow emits.
        val favoritenActive by viewModel.refreshing.collectAsState(false)

        // whether the overflow menu is open
        val shownConnection = remember { mutableStateOf(false) }

        // May be null; then the share and calendar items are left out and the menu list is empty.
        val connectionIntent = findActivity(LocalContext.current)

        val actions = connectionIntent?.let { connectionIntent ->
            listOf(
                MenuItem(
                    stringResource(R.string.nxt_connection_details_menu_button_share_trip),
                    painterResource(R.drawable.nxt_share),
                    remember(viewModel, connectionIntent) {
                        // Remembered per view model and activity, so the action is rebuilt only
                        // when either of them changes.
                        ShareTripAction(viewModel, connectionIntent, shownConnection)
                    },
                ),
                MenuItem(
                    stringResource(R.string.nxt_connection_details_menu_button_add_to_calendar),
                    painterResource(R.drawable.nxt_calendar),
                    remember(viewModel, connectionIntent) {
                        AddToCalendarAction(viewModel, connectionIntent, shownConnection)
                    },
                )
            )
        }.orEmpty()

        Column(
            modifier = Modifier.flyoutSurface(
                LocalThemeColors.current,
                LocalThemeShapes.current.shape,
                0
            )
        ) {
            // Each action is remembered with its inputs as keys, so recompositions reuse the same
            // instances until those inputs change.
            ConnectionMenuOverlayScreen(
                remember(onDismiss) { DismissAction(0, onDismiss) },
                remember(flyout) { FlyoutAction(flyout) },
                remember { OpenMenuAction(shownConnection) },
            )

            // Visibility is read from the shared flag that OpenMenuAction and CloseMenuAction
            // receive.
            OverflowMenu(
                null,
                shownConnection.value,
                actions,
                remember { CloseMenuAction(0, shownConnection) },
            )

            // Details appear only once both the connection and the journey list are non-null;
            // until then only the header and menu render.
            connection?.let { minimalConnection ->
                fahrtList?.let { ov ->
                    sheetState.ConnectionDetailsContent(
                        minimalConnection,
                        ov,
                        reisetag,
                        favoritenActive,
                        viewModel::refreshConnection,
                    )
                }
            }
        }
    }
}
