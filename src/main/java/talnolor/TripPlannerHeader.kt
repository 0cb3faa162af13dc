/*
 * Exposes the greeting header content through a single shared object.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object TripPlannerHeader {

    val greetingHeader: @Composable ColumnScope.() -> Unit = GreetingHeaderContent

}
