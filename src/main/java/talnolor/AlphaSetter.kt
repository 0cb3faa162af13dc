/*
 * Sets the layer's alpha to 1 when visible, otherwise to the provider's value, read on each call.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlphaSetter(val alphaProvider: Function0<Float>, val visible: Boolean): Lambda<Unit>(1),
    Function1<LayerScope, Unit> {
    override fun invoke(layer: LayerScope) {
        layer.setAlpha(if (visible) 1.0f else alphaProvider.invoke())
    }

}
