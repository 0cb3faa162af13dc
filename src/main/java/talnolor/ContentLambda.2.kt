/*
 * Rebuilds a LazyColumn from arguments captured at construction, each time the lambda is invoked
 * with a Composer. The captured values go into LazyColumn in its parameter order: colors as
 * content padding, enabled as reverse layout, config and listener as vertical arrangement and
 * horizontal alignment, theme as fling behavior, checked as user scroll enabled.
 */
package talnolor

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Recomposes a [LazyColumn] with the captured arguments.
 */
class ContentLambda(
    val modifier: Modifier,
    val state: LazyListState,
    val colors: PaddingValues,
    val enabled: Boolean,
    val config: Arrangement.Vertical,
    val listener: Alignment.Horizontal,
    val theme: FlingBehavior,
    val checked: Boolean,
    val onChange: LazyListScope.() -> Unit,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured changedFlags get their lowest bit
        // set before passing through updateChangedFlags.
        LazyColumn(modifier, state, colors, enabled, config, listener, theme, checked, onChange, composer, updateChangedFlags(changedFlags or 1))
    }
}
