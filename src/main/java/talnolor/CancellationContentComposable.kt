/*
 * Composable body that emits two nested layout nodes, each set up with a box measure policy, the
 * composer's local map, its key hash and a materialized modifier, and then reads an optional item
 * from a flow obtained through the current provider. Each node follows the same order: check the
 * applier, start a reusable node, create or reuse it, then run the setters. Replace groups bracket
 * each conditional part so the composer's slots stay aligned between recompositions, and both
 * nodes are closed at the end.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.Modifier

import de.talnolor.android.R
import de.talnolor.utils.TalnolorComposeKt
import de.talnolor.utils.Text

class CancellationContentComposable : (ComposerHandle, Int) -> Unit {
    override operator fun invoke(composer: ComposerHandle, changed: Int) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the earlier
        // output is kept and nothing is emitted; e.g. changed = 6 gives 6 and 3 = 2.
        if ((changed and 0b0011) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion
            val fill: FillElement = androidx.compose.foundation.layout.g.c
            val boxAlignment = Alignments.Presets.boxDefault

            // outer box filling the available space
            val outerPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val outerKeyHash = composer.currentKeyHash()
            val outerLocals = composer.currentLocalMap()
            val outerModifier = androidx.compose.ui.e.c(fill, composer)
            val nodeFactory = LayoutNodeAccess.Members.nodeFactory
            // A node is only emitted when the composer has an applier; otherwise the error path
            // runs and no node is started.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition the node is created from the factory, and on recomposition the
            // existing node is reused, so the setters below act on whichever node is current.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = LayoutNodeAccess.Members.setMeasurePolicy
            // The setters run only after createNode or useNode, so they apply to this node rather
            // than to its parent.
            NodeUpdater.set(composer, setMeasurePolicy, outerPolicy)
            val setLocalMap = LayoutNodeAccess.Members.setLocalMap
            NodeUpdater.set(composer, setLocalMap, outerLocals)
            val setKeyHash = LayoutNodeAccess.Members.setKeyHash
            // The key hash is pushed only while inserting or when it differs from the remembered
            // value, so an unchanged recomposition skips this update.
            if (composer.inserting() || composer.rememberedValue() != outerKeyHash) {
                KeyHashUpdater.update(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = LayoutNodeAccess.Members.setModifier
            NodeUpdater.set(composer, setModifier, outerModifier)

            // inner box, aligned inside the outer box and padded by 16
            val innerBase = androidx.compose.foundation.layout.f.d(
                androidx.compose.foundation.layout.c.a.a(modifier, Alignments.Presets.contentPosition), 16
            )
            // The inner node repeats the outer sequence with the same factory and setters; because
            // the outer node is still open, it becomes that node's child.
            val innerPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val innerKeyHash = composer.currentKeyHash()
            val innerLocals = composer.currentLocalMap()
            val innerModifier = androidx.compose.ui.e.c(innerBase, composer)
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, innerPolicy)
            NodeUpdater.set(composer, setLocalMap, innerLocals)
            if (composer.inserting() || composer.rememberedValue() != innerKeyHash) {
                KeyHashUpdater.update(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, innerModifier)

            // A missing provider or source leaves flow null, and then nothing is collected, state
            // and item stay null and the item branch is skipped.
            val provider = ProviderHolder.Lookup.current()
            val flow = if (provider != null) provider.source() else null
            // The collection sits in its own replace group, so whether a flow exists does not
            // shift the slots used by the calls after it.
            composer.startReplaceGroup(1889016134)
            val state = if (flow == null) null else FlowStates.collect(flow, null, composer)
            composer.endReplaceGroup()
            val item = if (state != null) state.value as ProvidedItem? else null
            composer.startReplaceGroup(1889020769)
            if (item != null) {
                composer.startReplaceGroup(931451375)
                val keyChanged = composer.changed(null)
                val remembered = composer.rememberedValue()
                if (!keyChanged) {
                    val empty = ComposerHandle.Markers.EMPTY
                    if (remembered !== empty) {
                        remembered as RememberedItem
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(931470986)
                        var block = composer.rememberedValue()
                        if (block === empty) {
                            // The effect block is built only when the slot is still empty and is
                            // stored there, so later recompositions get the same instance back.
                            block = EffectBlock(2, null)
                            composer.updateRememberedValue(block)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val effect = block as (Any?, Any?) -> Any?
                        composer.endReplaceGroup()
                        Effects.launched(modifier, Unit, effect)
                        composer.startReplaceGroup(1889044301)
                        composer.endReplaceGroup()
                        TalnolorComposeKt.get(null as Text?, composer, Text.`$stable`).toString()
                        composer.startReplaceGroup(1889076494)
                        composer.endReplaceGroup()
                        ResourceStrings.get(R.string.haf_descr_close_action, composer)
                        throw NullPointerException()
                    }
                }
                throw NullPointerException()
            }
            // Closes the item group, then the inner and the outer node; the two endNode calls
            // match the two startReusableNode calls.
            composer.endReplaceGroup()
            composer.endNode()
            composer.endNode()
        }
    }
}
