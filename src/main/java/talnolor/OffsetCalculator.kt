package talnolor

/**
 * Maps a list item to an offset pair whose second value is always 0.
 */
object OffsetCalculator : (ListItem) -> OffsetPair {
   override fun invoke(p1: ListItem): OffsetPair {
      // lower 32 bits of the packed range
      val end = (p1.range and 0xffffffffL).toInt()
      // The first value is the range end minus the text offset found at that end.
      val index = OffsetPair(end - TextOffsets.offsetAt(end, p1.text.value), 0)
      return index
   }
}
