/*
 * Holds the arguments of one MapLoadingOverlay call and replays them with the given composer,
 * using the stored changed flags rather than the incoming ones.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RecomposeMapLambda(
    private val timeMillis: Long,
    private val durationMillis: Long,
    private val enabled: Boolean,
    private val modifier: ComposableContent,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        MapLoadingOverlay.show(timeMillis, durationMillis, enabled, modifier, composer, updateChangedFlags(changed or 1))
    }
}
