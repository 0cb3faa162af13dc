package talnolor

/**
 * Rounds the held height to pixels for the given density and pairs it with zero.
 */
class MonitorDurationMapper(@JvmField val holder: ValueState<SymbolHeight>) : Function1<DensityScope, MonitorDuration> {
    override fun invoke(density: DensityScope): MonitorDuration {
        // The rounded pixel height is packed with 0 as the second component.
        val packed = OffsetPacking.pack(density.dpToRoundedPx(holder.value.value), 0)
        return MonitorDuration(packed)
    }
}
