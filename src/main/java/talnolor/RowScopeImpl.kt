/*
 * Implements both RowLineScope and RowScope. Each modifier extension runs inside DefaultRowScope,
 * so that scope's own align and weight produce the result.
 */
package talnolor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Row scope that forwards alignment and weight to [DefaultRowScope].
 */
class RowScopeImpl : RowLineScope, RowScope {

    /**
     * this@align names the receiver Modifier, because inside with the implicit receiver is
     * DefaultRowScope.
     */
    override fun Modifier.align(alignment: Alignment.Vertical): Modifier =
        with(DefaultRowScope) { this@align.align(alignment) }

    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        return with(DefaultRowScope) { this@weight.weight(weight, fill) }
    }
}
