package talnolor

/**
 * Stores the measured height, converted to dp, in the given state whenever a size is reported.
 */
class SizeMeasureListener(
    val density: DensityScope,
    val state: MutableState<Dp>
) : Function1<Session, Unit> {

    override fun invoke(it: Session) {

        // the lower 32 bits of the packed size hold the height
        val h = (it.size and 4294967295L).toInt()
        val dp = density.intPxToDp(h)
        state.value = dp

    }

}
