/*
 * Measure policy that ignores the measurables and builds its result from the width and height
 * extracted from constraints, placing nothing.
 */
package talnolor

object ContentMeasurePolicy : MeasurePolicy2 {
    @JvmField
    val LAYOUT_BLOCK: ContentMeasureBlock = ContentMeasureBlock.INSTANCE
    override fun measure(scope: ImageFactory, measurables: List<EntityLookup>, constraints: Long): ResultData {
        return ImageFactory.createImage(scope, ConstraintBits.widthOf(constraints), ConstraintBits.heightOf(constraints), LAYOUT_BLOCK)
    }
}
