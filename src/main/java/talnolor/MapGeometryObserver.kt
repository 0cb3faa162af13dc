package talnolor

import de.talnolor.data.MapGeometry

/**
 * kind selects how value is cast and which screen cast applies: 0 expects MapGeometry and a
 * MapScreenFragment, anything else expects a Boolean and a StationTableRequestFragment.
 */
class MapGeometryObserver(@JvmField val view: TalnolorFragment, @JvmField val kind: Int) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val geometry = value as MapGeometry
                // A flyout is shown only when the geometry has a non-blank url or an icon;
                // otherwise the change is ignored.
                if (!geometry.url.isNullOrBlank() || geometry.iconResName != null) {
                    (view as MapScreenFragment).mapViewModel.showFlyout(FlyoutContent.Geometry(geometry), initialState = FlyoutState2.EXPANDED)
                }
            }
            else -> {
                // A null value counts as disabled.
                val enabled = value as Boolean?
                (view as StationTableRequestFragment).backPressCallback.isEnabled = enabled ?: false
            }
        }
    }
}
