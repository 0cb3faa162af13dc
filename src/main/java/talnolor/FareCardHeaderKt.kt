/*
 * Renders the fare card header row inside SurfaceFareLvl2 and a BuildContext whose flag is true
 * only for HeaderStyle.GROUPED; every other style passes false.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun LayoutScope.FareCardHeader(
    headerStyle: HeaderStyle = HeaderStyle.DEFAULT,
    title: HeaderText? = null,
    fareCardHeaderConfig: FareCardHeaderConfig,
    details: FareCardHeaderDetails? = null,
    icon: HeaderIcon? = null,
    subtitle: HeaderText? = null
) {
    SurfaceFareLvl2 {
        BuildContext(this, headerStyle == HeaderStyle.GROUPED) {
            FareCardHeaderRow(title, details, icon, subtitle, fareCardHeaderConfig)
        }
    }
}
