package talnolor

import androidx.compose.runtime.Composable

/**
 * Renders the two cells of a level 3 section row.
 */
@Composable
fun SectionRowScope.SectionRowLvl3Content(
    title: String,
    content: TimeValue
) {
    // The leading cell is fixed and the second cell carries the title and time value.
    SectionRowCell(content = SectionRowLvl3Cells.leading)
    SectionRowCell { DestinationIcon1(title, content) }
}
