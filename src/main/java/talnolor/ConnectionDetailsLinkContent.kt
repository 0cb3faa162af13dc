/*
 * Renders a link with the localized connection-details label and no icon, and runs the supplied
 * content callback when it is clicked.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.android.R

internal class ConnectionDetailsLinkContent(
    private val content: () -> Unit
) {
    @Composable
    operator fun WrapperScope.invoke() {
        LinkComponent(
            linkText = StringResources.getString(R.string.nxt_connection_details_link_show_details),
            icon = null,
            onClick = content,
        )
    }
}
