package talnolor

/**
 * Updates the offset state and the position when invoked with a session.
 */
class PositionListener(
    val density: DensityScope,
    val offsetState: StateHolder<PackedOffset>,
    val positionState: PositionState
) : Function1<Session, Unit> {
    override fun invoke(session: Session) {
        with(density) {
            val packedSize = session.packedSize()
            // packedSize is computed again here; both calls are on the same session.
            val packedOffset = OffsetCalculator.compute(session.packedSize(), density)
            offsetState.value = PackedOffset(packedOffset)

            var x: Float = PackedPoint(SessionPositions.position(session)).x

            // add half of the lower 32 bits of the packed size
            x += (packedSize and (-1L ushr 32)).toInt() / 2

            positionState.setPosition(x)
        }
    }
}
