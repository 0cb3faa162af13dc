/*
 * Composable header content for a refresh control. When `pluralCount` is set, it builds a
 * localized "updated" status text from plural resources. That text, or an empty string, goes to
 * `showHeader` together with a `HeaderButton` that carries the refresh icon, an accessibility
 * label and `onRefresh`. The `loading` flag only picks the button's icon tint.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.R

internal class RefreshButton(
    private val pluralCount: Int?,
    private val loading: Boolean,
    private val onRefresh: () -> Unit
) : (WrapperScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: WrapperScope, p2: Composer, p3: Int) {
        // The body runs unless the flag test matches and the composer is skipping, in which case
        // it skips to the group end.
        if ((p3 and 17) != 16 || !p2.skipping) {
            val daysAgoText = if (pluralCount != null) {
                // The result is unused. Reading the configuration local makes this composition
                // read it before resources are resolved.
                p2.consume(LocalConfiguration)
                (p2.consume(LocalContext) as Context).resources.getQuantityString(
                        R.plurals.nxt_connection_details_text_trip_status_updated,
                        pluralCount,
                        pluralCount
                )
            } else null
            // A null `pluralCount` gives an empty header text rather than null.
            showHeader(null, null, null, null, daysAgoText
                    ?: "", null, null, null, null,
                                                                HeaderButton(
                                                                        false,
                                                                        if (loading) ButtonIconTint.LOADING else ButtonIconTint.DEFAULT,
                                                                        wh6.a(R.drawable.nxt_refresh, p2),
                                                                        e12.b(R.string.nxt_a11y_connection_details_refresh_button, p2),
                                                                        null,
                                                                        onRefresh),
                false, null, null,
                p2, 1073741824, 0, 7663)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
