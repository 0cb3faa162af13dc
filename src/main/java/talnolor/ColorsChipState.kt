package talnolor

data class ColorsChipState(
  /** Colors of the chip when it is selected. */
  val selected: ChipSelectedColors
)
{
  /**
   * With no arguments, all four selected colors are ColorValues.defaultColor.
   */
  constructor() : this(
    ChipSelectedColors(
      ColorValues.defaultColor,
      ColorValues.defaultColor,
      ColorValues.defaultColor,
      ColorValues.defaultColor
    )
  )

  /**
   * The label differs from the class name, so logged output shows DesignSystemGlobalColorsChip.
   */
  override fun toString(): String = "DesignSystemGlobalColorsChip(selected=$selected)"
}
