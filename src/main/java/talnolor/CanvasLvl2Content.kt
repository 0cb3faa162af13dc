package talnolor

import androidx.compose.runtime.Composable

/**
 * Content of a CanvasLvl2 level: the [owner]'s content inside a [ColumnContent].
 */
fun Canvas2(owner: androidx.fragment.app.l): @Composable ColumnScope.() -> Unit = {
    ColumnContent {
        // Runs inside the column so the body gets its layout scope.
        Canvas2Body(owner)
    }
}
