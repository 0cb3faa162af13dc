/*
 * One callback class for two uses chosen by kind. With kind 0 the value is cast to Float and set
 * on a FloatValueTarget. With any other kind each TileUrlProvider in the set is added as a layer
 * to a MapScreenFragment's mapComponent.
 */
package talnolor

import de.talnolor.maps.TileUrlProvider

class TileProviderConsumer(private val kind: Int, private val target: Any) :
    (Any?) -> Unit {
    override fun invoke(v: Any?) {
        // target and v must match kind, or the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val value = v as Float
                (target as FloatValueTarget).setValue(value)
            }
            else -> {
                (v as Set<TileUrlProvider>).forEach {
                    (target as MapScreenFragment).mapComponent.addLayer(it)
                }
            }
        }
    }
}
