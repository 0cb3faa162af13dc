/*
 * Stores every argument of one SectionLayout.Content call, so the call can be made again later as
 * a (Composer, Int) function. invoke passes all stored values to owner in their original order,
 * together with the composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposeContentLambda5(
    val owner: SectionLayout,
    val label: String,
    val header: (Composer, Int) -> Unit,
    val enabled: Boolean,
    val selected: Boolean,
    val shape: SectionShape,
    val colors: SectionColors,
    val checked: Boolean,
    val slot1: (Composer, Int) -> Unit,
    val slot2: (Composer, Int) -> Unit,
    val slot3: (Composer, Int) -> Unit,
    val slot4: (Composer, Int) -> Unit,
    val slot5: (Composer, Int) -> Unit,
    val slot6: (Composer, Int) -> Unit,
    val slot7: (Composer, Int) -> Unit,
    val padding: SectionPadding,
    val style: SectionStyle,
    val insets: SectionInsets,
    val footer: (Composer, Int) -> Unit,
    val changed: Int,
    val changedFlags: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    /**
     * The Int received here is ignored. The stored changed value is used instead, with its lowest
     * bit set by or 1. Both stored flag words go through updateChangedFlags before they reach
     * Content.
     */
    override fun invoke(composer: Composer, unusedChanged: Int) {
        owner.Content(
            label,
            header,
            enabled,
            selected,
            shape,
            colors,
            checked,
            slot1,
            slot2,
            slot3,
            slot4,
            slot5,
            slot6,
            slot7,
            padding,
            style,
            insets,
            footer,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changedFlags)
        )
    }
}
