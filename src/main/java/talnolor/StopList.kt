package talnolor

/** The stops of a journey section in travel order, drawn in the line's colour. */
data class StopList(
    val items: List<StopSlice>,
    val color: ColorValue?,
)
