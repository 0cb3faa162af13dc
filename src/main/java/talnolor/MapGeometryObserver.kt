package talnolor

import de.talnolor.data.MapGeometry

/**
 * kind selects how value is cast and which screen cast applies: 0 expects MapGeometry and a
 * MapScreen, anything else expects a Boolean and a StationTableRequestFragment.
 */
class MapGeometryObserver(@JvmField val view: TalnolorFragment, @JvmField val kind: Int) : ChangeObserver<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val geometry = value as MapGeometry
                // A flyout is shown only when the geometry has a non-blank url or an icon;
                // otherwise the change is ignored.
                if (!geometry.url.isNullOrBlank() || geometry.iconResName != null) {
                    (view as MapScreen).mapViewModel().showFlyout(MapFlyout.Geometry(geometry), flyoutState = FlyoutState2.EXPANDED)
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
