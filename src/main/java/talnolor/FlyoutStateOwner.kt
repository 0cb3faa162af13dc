package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ViewCompositionStrategy

/** The composition strategies the app's compose views use. */
object ComposeStrategies {
    val Default: ViewCompositionStrategy = ViewCompositionStrategy.Default
}

/** A compose state whose changes are told by structural equality. */
fun <T> createStructuralState(value: T): MutableState<T> = mutableStateOf(value, structuralEqualityPolicy())

/** Holds the open state of a flyout (the compose flyout, the scope of its content). */
interface FlyoutStateOwner {
    fun getState(): FlyoutState2
}
