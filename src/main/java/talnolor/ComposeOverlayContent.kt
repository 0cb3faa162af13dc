/*
 * Composable body for a map layer overlay. It emits one layout node whose measure policy is a
 * LayerContentState built from the layer state and callbacks. It then reports the layer's
 * visibility and, in cursor selection mode, adds the selection content. The file-level suppression
 * lets it call Compose internals such as materializeModifier and invalidApplier directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

class ComposeOverlayContent(
    val layerModel: LayerModel,
    val layerState: LayerState,
    val selectable: Boolean,
    val compact: Boolean,
    val onSelect: (SelectionEvent) -> Unit,
    val navigator: Navigator,
    val colors: OffsetMapping,
    val modifier: Density,
    val bitmask: Int
) : Function2<Composer, Int, Unit> {

    public override fun invoke(composer: Composer, `$changed`: Int) {
        // When the low changed bits equal 2 and the composer allows skipping, the whole group is
        // skipped and the node keeps its last state.
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val handler = LayerContentState(this.layerState, this.onSelect, this.navigator, this.colors, this.modifier, this.bitmask)
            // Emits the layout node that is measured by the handler.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is created. On recomposition the existing node is
            // reused and only its setters run.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater.set applies a setter only when inserting or when the value differs from the
            // remembered one, so these four assignments cost little on recomposition.
            Updater<ComposeUiNode>(composer).set(handler, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            composer.endNode()
            // The layer is visible only with a selection mode other than None, a session that is
            // selected, and a selectable overlay. For example, mode None gives false whatever the
            // session is.
            val visible = if (this.layerState.getSelectionMode() != SelectionMode.None && this.layerState.getSession() != null) {
                val session = this.layerState.getSession()!!
                session.isSelected && this.selectable
            } else {
                false
            }
            MapLayerVisibility(this.layerModel, visible, composer, 0)
            if (this.layerState.getSelectionMode() == SelectionMode.Cursor && !this.compact && this.selectable) {
                // Both branches open a replace group with distinct keys, so the composer can tell
                // the selection content from its absence when the mode flips.
                composer.startReplaceGroup(-2032274)
                MapLayerSelection(this.layerModel, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1955394)
                composer.endReplaceGroup()
            }
        }
    }
}
