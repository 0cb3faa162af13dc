package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.R

/**
 * Returns a composable lambda for a WrapperScope. The button text and icon come from fixed string
 * and drawable resources.
 */
fun currentPositionButton(onCurrentPosition: (SelectedLocation) -> Unit): @Composable WrapperScope.() -> Unit = {
    val context = LocalContext.current
    val string = localizedString(R.string.nxt_connection_overview_button_current_position)
    val icon = drawablePainter(R.drawable.nxt_start_gps)
    // The click handler is kept as long as callback and context stay the same
    val onClick = remember(onCurrentPosition, context) { CurrentPositionClickAction(context, onCurrentPosition) }
    IconTextButton(icon = icon, text = string, style = DefaultButtonStyle, onClick = onClick)
}
