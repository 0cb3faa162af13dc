/*
 * Composes the map body in order: the top banner, then the child fragment content only while the
 * map view model state is non-null, then the body state.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.trm.TrmBannerPosition

class MapBodyContent(private val fragment: MapFragment) {
    @Composable
    operator fun LayoutScope.invoke() {
        TrmBanner(position = TrmBannerPosition.HOME_TOP)
        if (fragment.mapViewModelState.value != null) {
            FragmentContent(fragment.childFragmentManager)
        }
        BodyContent(fragment.screenViewModel().bodyState)
    }
}
