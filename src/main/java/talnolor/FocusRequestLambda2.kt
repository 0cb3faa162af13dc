/*
 * A zero-argument function object that calls L1 on the captured focus node.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import kotlin.jvm.internal.Lambda

class FocusRequestLambda2(@JvmField val focusNode: FocusTargetNode) : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
        focusNode.L1();
    }
}
