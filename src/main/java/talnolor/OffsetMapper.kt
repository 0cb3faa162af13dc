/*
 * Returns an offset at x 0 whose y the measurer derives from the height.
 */
package talnolor

class OffsetMapper(private val measurer: Measurer) : (PackedSize, RequestQuery) -> Offset {
    override fun invoke(maxSize: PackedSize, request: RequestQuery): Offset = Offset(0, measurer.measure(0, maxSize.height))
}
