/*
 * Holds the arguments of one ToggleSwitch call so Compose can run that call again with a new
 * composer; invoke replays them all unchanged.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentLambda14(private val autoSize: Boolean, private val onDismiss: () -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val start: Long, private val end: Long, private val colors: Out, private val shape: ShapeStyle?, private val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, ignored: Int) {
        // The Int passed to invoke is ignored; the flags come from the value captured at
        // construction, with its low bit set before updateChangedFlags.
        ToggleSwitch(this.autoSize, this.onDismiss, this.modifier, this.enabled, this.start, this.end, this.colors, this.shape, composer, updateChangedFlags(this.changed or 1))
    }

}
