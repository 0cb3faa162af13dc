/*
 * Lazy-list item that shows a medium, default-style button with the reset label and icon, and
 * calls onReset when clicked.
 */
package talnolor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.nxtcomponents.R

@Composable
fun LazyItemScope.ResetButtonItem(onReset: () -> Unit) {
    ButtonWithIcon(
        text = stringResource(id = R.string.nxt_button_reset),
        leadingIcon = painterResource(id = R.drawable.nxt_reset),
        size = ButtonSize.MEDIUM,
        style = ButtonStyle.DEFAULT,
        onClick = onReset,
    )
}
