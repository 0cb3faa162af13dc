/*
 * Dispatches a one-argument callback on the code i: 0 passes a Float to the FloatHolder's
 * setValue, 1 shows the fragment's next tooltip if it has a tooltip builder, and any other code
 * copies the PerlUpdater's progress into the state's baseline.
 */
package talnolor

import android.view.View
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.utils.PerlUpdater

class ActionHandler(
    @JvmField val i: Int,  // selects the action
    @JvmField val p: Any, // object the action works on
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        when(i) {
            0 -> (this.p as FloatHolder).setValue(p1 as Float)
            1 -> {
                p1 as View
                (p as TalnolorFragment).tooltipBuilder?.showNextTooltip()
            }
            else -> {
                val perlState = p1 as PerlStateHolder
                perlState.baseline.value = (this.p as PerlUpdater).progress
            }
        }
    }
}
