/*
 * Runs one of three actions picked by variant, reading target as an animator, a preference key or
 * a callback to match.
 */
package talnolor

import android.animation.ValueAnimator
import de.talnolor.maps.data.MapData

class MapDataLambda(val variant: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                // Every shape's width is set to the animator's current value, and a copy of the
                // map data holding those shapes is returned.
                val mapData = obj as MapData
                val shapes = mapData.mapShapes.map { shape ->
                    shape.setWidth((target as ValueAnimator).getAnimatedValue() as Float)
                    shape
                }
                return mapData.copy(shapes)
            }
            1 -> {
                val str = (obj as CharSequence).toString()
                AppPrefs.putString(target as String, str)
                return Unit
            }
            else -> {
                // An obj that is not a String throws here before the callback runs.
                obj as String
                (target as Callback).invoke()
                return Unit
            }
        }
    }
}
