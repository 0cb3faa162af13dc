/*
 * Callback chosen by kind: 0 makes the target View VISIBLE for a non-null value and GONE for null,
 * while other kinds need a PerlStateHolder value and increment the target IntRef.
 */
package talnolor

import android.view.View
import de.talnolor.ui.view.perl.PerlStateHolder
import kotlin.jvm.internal.Ref

class ActionHandler2(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {

        when (kind) {
            0 -> {
                (target as View).visibility = if (value != null) View.VISIBLE else View.GONE
            }
            else -> {
                value as PerlStateHolder
                (target as Ref.IntRef).element++
            }
        }
    }
}
