/*
 * ReusedSlot keeps one SlotLayoutState per call site and passes it to ReusedSlotImpl.
 * ReusedSlotImpl emits a reusable SlotLayoutNode. Its update block pushes the state, the
 * composition context, the content lambda as the measure policy, the locals, the materialized
 * modifier and the key hash onto the node.
 */
package talnolor

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * Identity object whose toString gives a readable name.
 */
@JvmField
val ReusedSlotId: Any = object {
    override fun toString(): String = "ReusedSlotId"
}

@Composable
fun ReusedSlot(
    modifier: Modifier = Modifier,
    content: SlotMeasureScope.(ConstraintBits) -> ResultData
) {
    // Remembering the state keeps the same SlotLayoutState across recompositions, so the node is
    // not rebuilt with fresh state.
    val state = remember {
        SlotLayoutState()
    }

    ReusedSlotImpl(state, modifier, content)
}

@Composable
fun ReusedSlotImpl(
    state: SlotLayoutState,
    modifier: Modifier,
    content: SlotMeasureScope.(ConstraintBits) -> ResultData
) {
    val compositeKeyHash = currentCompositeKeyHash
    val compositionContext = rememberCompositionContext()
    val materialized = currentComposer.materialize(modifier)
    val localMap = currentComposer.currentCompositionLocalMap
    // Each set in update only calls its setter when the value differs from the one last applied,
    // so an unchanged content lambda does not reset the measure policy.
    ReusableComposeNode<SlotLayoutNode, Applier<Any>>(
        factory = SlotLayoutNode.Constructor,
        update = {
            set(state, state.setRoot)
            set(compositionContext, state.setCompositionContext)
            set(content, state.setMeasurePolicy)
            set(localMap, UiNode.SetCompositionLocalMap)
            set(materialized, UiNode.SetModifier)
            set(compositeKeyHash, UiNode.SetCompositeKeyHash)
        }
    )
    // The side effect is only scheduled when the composer is not skipping. It runs after the
    // changes are applied, so the children recompose against the updated node.
    if (!currentComposer.skipping) {
        SideEffect {
            state.forceRecomposeChildren()
        }
    }
}
