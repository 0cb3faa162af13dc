/*
 * Measures the single child and places it at the origin inside a graphics layer set up by block,
 * reporting the child's measured size as its own.
 */
package talnolor

import androidx.compose.ui.f

internal class BlockGraphicsLayerModifier(
    var block: (LayerScope) -> Unit
) : f.c(), IntrinsicSizeMeasurePolicy {

    override fun A1(): Boolean = false

    override fun MeasureScope.measure(measurable: EntityLookup, constraints: Long): ResultData {
        return measurable.load(constraints).run {
            layout(measuredWidth, measuredHeight) {
                this@run.placeWithLayer(0, 0, layerBlock = block)
            }
        }
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"

}
