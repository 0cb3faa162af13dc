/*
 * Restart lambda that calls SignetView again with the captured arguments. It passes the given
 * Composer and the changed flags with the lowest bit set through updateChangedFlags.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SignetViewLambda(
    private val viewModel: SignetViewState,
    private val onClick: () -> Unit,
    private val modifier: ItemProperties,
    private val content: @Composable () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * defaultFlags pass through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        SignetView(
            viewModel, onClick, modifier, content,
            p1, updateChangedFlags(changedFlags or 1), defaultFlags
        )
    }

}
