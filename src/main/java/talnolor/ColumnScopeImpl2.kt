package talnolor

import androidx.compose.ui.Modifier

/**
 * ColumnScopeImpl2 — implementation of ScopeHolder backed by ColumnScopeInstance.
 */
class ColumnScopeImpl2 : ScopeHolder, ColumnAlignScope {

    /**
     * Returns the horizontally aligned modifier provided by ColumnScopeInstance.
     */
    override fun alignColumn(): Modifier = ColumnScopeInstance.alignHorizontally()
}
