/*
 * Kind 0 sets a MutableState<Boolean> owner to false and returns Unit; any other kind returns a
 * view model factory built from a MapScreenFragment's application and arguments.
 */
package talnolor

import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import androidx.compose.runtime.MutableState

class ResetOrFactoryLambda(
    private val kind: Int,
    private val owner: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val onTooltipTap = owner as MutableState<Boolean>
                onTooltipTap.value = false
            }
            else -> {
                // Every non-zero kind needs a MapScreenFragment owner.
                val owner = owner as MapScreenFragment
                BundledAndroidViewModelFactory(
                    owner.requireActivity().application,
                    owner.requireArguments(),
                )
            }
        }
    }
}
