/*
 * Runs one of three actions on its argument, chosen by kind. Kind 0 passes a Float to a
 * FlyoutState3. Kind 1 derives a NavigationConfig from the argument using the target's map view
 * style and options. Any other kind pushes a TileUrlProvider into the fragment's map component
 * layer.
 */
package talnolor

import de.talnolor.maps.TileUrlProvider

class ActionAdapter2(@JvmField val kind: Int, @JvmField val target: Any?) : Func1 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as FlyoutState3).update(p1 as Float)
                return UnitValue.INSTANCE
            }
            1 -> {
                val config = target as NavigationConfig
                return NavigationConfig.copyWithDefaults(
                    p1 as NavigationConfig,
                    config.mapViewStyle, config.mapViewOptions,
                    null, false, null, null, null, null, null, null, null, 0, 0, null,
                    false, null, 33554428
                )
            }
            else -> {
                (target as MapScreenFragment).getMapComponent().updateLayer(p1 as TileUrlProvider)
                return UnitValue.INSTANCE
            }
        }
    }
}
