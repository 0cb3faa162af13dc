/*
 * Shows a message area above a column of action buttons for an event. While the device is online,
 * the message area holds the departure error, or nothing if there is none. While it is offline, it
 * holds a centred offline notice instead. A plan-journey button appears only when isPlanable is
 * true. The details-map button is always shown, and both buttons share the same padding and full
 * width.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import de.talnolor.android.R
import de.talnolor.style.LocalColors
import de.talnolor.style.LocalDimensions
import de.talnolor.utils.AppUtils

@Composable
fun EventActionsBlock(
    departureError: String?,
    isPlanable: Boolean,
    onClickListener_eventAction_buttonPlan: () -> Unit,
    onDetailsClicked: () -> Unit
) {
    Column(
        modifier = Modifier,
    ) {
        // weight(1f) gives this box the column's leftover height once the button column is
        // measured, so the buttons sit at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            // Connectivity is checked while composing, and the offline notice takes priority over
            // any departure error.
            if (AppUtils.isDeviceOnline(LocalContext.current)) {
                departureError?.let {
                    MessageText(it)
                }
            } else {
                Text(
                    text = stringResource(id = R.string.haf_error_device_offline),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
        // One modifier is shared by both buttons so their padding and width always match.
        val buttonModifier = Modifier
            .padding(
                horizontal = LocalDimensions.current.padding,
                vertical = LocalDimensions.current.verticalPadding
            )
            .fillMaxWidth()
        Column(
            modifier = Modifier
                .background(LocalColors.current.contentBackground)
        ) {
            if (isPlanable) {
                TitledButton(
                    buttonModifier,
                    stringResource(R.string.haf_events_plan_journey),
                    onClick = onClickListener_eventAction_buttonPlan
                )
            }

            TitledButton(
                buttonModifier,
                stringResource(R.string.haf_events_detail_map),
                onClick = onDetailsClicked
            )
        }
    }
}
