package talnolor

import androidx.compose.ui.Modifier

/**
 * Serves as both column scopes and delegates the modifier to the shared default instance.
 */
internal class ColumnScopeImpl : ColumnItemScope, ColumnLayoutScope {

    /** Modifier taken from the default column scope */
    override val columnModifier: Modifier
        get() = DefaultColumnScope.instance.columnModifier
}
