/*
 * Passes a focus target node to FocusTargetNodes.process and returns whatever that call yields.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode

object FocusNodeLambda : Function1<FocusTargetNode, Any?> {

    override fun invoke(focusTargetNode: FocusTargetNode): Any? {
        return FocusTargetNodes.process(focusTargetNode)
    }
}
