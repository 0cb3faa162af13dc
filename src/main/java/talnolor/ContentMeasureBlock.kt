/*
 * No-op placement callback; the shared INSTANCE serves as a layout block when nothing needs
 * placing.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentMeasureBlock(arity: Int) : Lambda<Unit>(arity), Function1<LayoutItem.PlacementContext?, Unit> {
    override fun invoke(scope: LayoutItem.PlacementContext?) {}

    companion object {
        @JvmField
        val INSTANCE: ContentMeasureBlock = ContentMeasureBlock(1)
    }
}
