/*
 * Composable content lambda that emits one layout node, made selectable with the Tab role, and
 * draws row content inside it. It either skips its whole group or rebuilds the node, writing
 * modifier, measure policy, composition locals and key hash between starting and ending the node.
 */
package talnolor

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role

class SelectableContent(
    private val modifier: Modifier,
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val indication: Indication,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val content: Function3<RowScope, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the group only when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val c: Modifier = modifier.selectable(selected, interactionSource, indication, enabled, Role.Tab, onClick)
            val parent = c.then(androidx.compose.foundation.layout.g.a_3)
            val limit = r9.a.n
            val e = bx0.a(bs.c, limit, composer, 54)
            val measureData = composer.compoundKeyHash
            val contentFactory = composer.currentCompositionLocalMap
            val parentLayoutDirection = androidx.compose.ui.e.c(parent, composer)
            val layoutRunnable = ComposeUiNode.Constructor
            if (composer.applier == null) {
                i51.a()
            }
            composer.startReusableNode()
            // A new node is created while inserting; on recomposition the existing node is reused
            // and only updated.
            if (composer.inserting) {
                composer.createNode(layoutRunnable)
            } else {
                composer.useNode()
            }
            j5c.a(composer, ComposeUiNode.SetMeasurePolicy, e)
            j5c.a(composer, ComposeUiNode.SetResolvedCompositionLocals, contentFactory)
            val insetsRunnable = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only for a new node or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != measureData) {
                w72.a(measureData, composer, measureData, insetsRunnable)
            }
            j5c.a(composer, ComposeUiNode.SetModifier, parentLayoutDirection)
            val rowInstance = fx0.a_3
            // Content runs inside the node, between startReusableNode and endNode.
            content.invoke(rowInstance, composer, 6)
            composer.endNode()
        }
    }
}
