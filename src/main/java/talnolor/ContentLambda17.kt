/*
 * Restart lambda that keeps one call's arguments and, when invoked with a composer, calls
 * ContentLambda17Content again with them.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda17(val modifier: Modifier, val contentPadding: ContentSpec.PaddingValues, val onClick: ContentSpec.ClickAction, val flags: Int, val offset: Int, val arrangement: ContentArrangement, val textStyle: ComposableContent2, val changed: Int, val changedExtra: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the stored changed word before it goes through updateChangedFlags, while
        // changedExtra is passed on unchanged.
        ContentLambda17Content(
            this.modifier,
            this.contentPadding,
            this.onClick,
            this.flags,
            this.offset,
            this.arrangement,
            this.textStyle,
            composer,
            ComposeUpdateFlags.updateChangedFlags(this.changed or 1),
            changedExtra
        )
    }
}
