/*
 * Renders the three labels through LabeledWrapper inside a SectionContainer tied to this section
 * scope.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
internal fun SectionLvl3Scope.SectionLvl3Content3(
    labelOne: String,
    labelTwo: String,
    labelThree: String,
) {
    SectionContainer(this, 0L) {
        LabeledWrapper(labelOne, labelTwo, labelThree)
    }
}
