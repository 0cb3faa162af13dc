/*
 * Captures every argument of one Button call so the call can be replayed as a function of a
 * Composer and an int.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Re-invokes [Button] with the captured arguments. */
class ButtonContentLambda(
    private val scope: ButtonScope,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val shape: ComposableContent2,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val content: Function2<Composer?, Int, Unit>,
    private val focused: Boolean,
    private val colors: ButtonItemColors,
    private val contentPadding: ButtonItemPadding,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit>, Lambda<Unit>(2) {

    /**
     * The Composer from p1 goes in the slot before the flags, and p2 is ignored. The stored flags
     * get their lowest bit set and then pass through ChangedFlags.updateChanged.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        Button(scope, enabled, onClick, shape, modifier, selected, content, focused, colors, contentPadding, p1,
            ChangedFlags.updateChanged(changedFlags or 1))
    }
}
