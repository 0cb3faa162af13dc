package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.CurrentPositionResolver

/**
 * A screen whose current position lookup CurrentPositionClickListener (kind 0) starts again: the
 * Tier booking details screen ClickHandler4, in the form the listener calls (its view model, the
 * found flag and the resolver are that screen's viewModel, positionResolved and
 * currentPositionResolver).
 */
interface PositionLookupHost {
    /** The screen's model, which shows while the position is looked up. */
    val viewModel: Model

    /** Whether the lookup found a position; cleared when it starts again. */
    var positionResolved: Boolean

    val currentPositionResolver: CurrentPositionResolver

    interface Model {
        val isLocating: MutableLiveData<Boolean>
    }
}
