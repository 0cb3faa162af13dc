package talnolor

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * BoxScopeImpl - implementation of BoxScope2.
 * Delegates alignBox() to BoxScopeInstance.
 */
class BoxScopeImpl : BoxScope2, BoxAlignScope {

    /**
     * BoxScopeInstance supplies the BoxScope receiver that align() requires outside a Box content
     * block.
     */
    override fun alignBox(modifier: Modifier, alignment: Alignment): Modifier =
        with(BoxScopeInstance) { modifier.align(alignment) }
}
