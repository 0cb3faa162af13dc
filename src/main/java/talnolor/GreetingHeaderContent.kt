/*
 * Column content that shows the trip planner greeting in the theme's large bold title style and
 * primary text color.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import de.talnolor.android.R

val GreetingHeaderContent: @Composable ColumnScope.() -> Unit = {
    val greeting = stringResource(R.string.nxt_trip_planner_header_greeting)
    val style = LocalAppTheme.current.typography.title.large.bold
    val color = LocalAppTheme.current.colors.text.primary
    AppText(greeting, style, Modifier.semantics { heading() }, color)
}
