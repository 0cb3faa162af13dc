/*
 * Composes a dropdown menu's body as one column layout node that holds each context menu item,
 * with a horizontal divider after every entry but the last.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Content of a DropdownMenu: a column with one entry for each of [items]
 * and a divider line between two entries.
 */
internal class DropdownMenuContent(private val items: List<ContextMenuItemConfig>) :
    (ColumnLayoutScope, ComposerContext, Int) -> Unit {

    override fun invoke(scope: ColumnLayoutScope, composer: ComposerContext, changed: Int) {
        // nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The column's measure policy uses the default vertical arrangement and the default
            // horizontal alignment.
            val measurePolicy = columnMeasurePolicy(Arrangements.defaultVertical, LayoutAlignment.defaultHorizontal, composer, 0)
            val compoundKeyHash = composer.currentCompoundKeyHash()
            val localMap = composer.currentLocalMap()
            val materializedModifier = androidx.compose.ui.e.c(modifier, composer)
            val factory = UiNode.nodeFactory
            // A missing applier is reported before any node is started.
            if (composer.applier() == null) {
                invalidApplier()
            }
            // On first composition a new node is created from the factory; on recomposition the
            // existing node is reused.
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            updateNode(composer, UiNode.measurePolicyUpdater, measurePolicy)
            updateNode(composer, UiNode.localMapUpdater, localMap)
            val keyHashUpdater = UiNode.keyHashUpdater
            // The compound key hash is rewritten only while inserting or when it differs from the
            // remembered value, so unchanged hashes cause no node update.
            if (composer.isInserting() || composer.rememberedValue() != compoundKeyHash) {
                updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, keyHashUpdater)
            }
            updateNode(composer, UiNode.modifierUpdater, materializedModifier)
            // The outer group wraps the item loop, and each pass opens its own inner group around
            // the conditional divider, so the group structure stays balanced whether or not a
            // divider is emitted.
            composer.startReplaceGroup(480733628)
            items.forEachIndexed { i, item ->
                contextMenuItem(item, composer, 0)
                composer.startReplaceGroup(480736524)
                // Example: with three items, dividers follow entries 0 and 1 only; an empty list
                // gives an empty column.
                if (i < items.lastIndex) {
                    horizontalDivider(null, false, composer, 0, 3)
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // Closes the node opened by startReusableNode, after all of its children.
            composer.endNode()
        }
    }
}
