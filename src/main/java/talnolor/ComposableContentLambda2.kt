/*
 * Composable body that lays out a row with a minimum button size and the given padding, centred
 * horizontally with items centred vertically. It emits the row as a reusable layout node and runs
 * the row content inside it. When the changed flags show nothing changed and the composer is
 * skipping, the whole group is skipped instead.
 */
package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

class ComposableContentLambda2(val modifier: PaddingValues, val content: ComposableContent2) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ints: Int) {
        // Low two bits equal to 2 mean the parameters are unchanged, so the body is skipped only
        // if the composer can also skip; for example ints = 2 with skipping true goes to
        // skipToGroupEnd.
        if (ints and 3 != 2 || !composer.skipping) {
            val modifier = Modifier
                .defaultMinSize(ButtonMetrics.minWidth, ButtonMetrics.minHeight)
                .padding(this.modifier)
            val higResPolyLayerMedium =
                RowLayout.measurePolicy(Arrangements.center, ItemAlignment.centerVertically, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val currentCompositeLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val emptyContent = UiNode.constructor
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            // Emits the layout node that holds the row content
            composer.startReusableNode()
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and only updated.
            if (composer.inserting) {
                composer.createNode(emptyContent)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.setMeasurePolicy, higResPolyLayerMedium)
            NodeUpdater.set(composer, UiNode.setCompositionLocalMap, currentCompositeLocalMap)
            val setCompositeKeyHash = UiNode.setCompositeKeyHash
            // The key hash is written only when inserting or when the remembered hash differs, so
            // an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashes.apply(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.set(composer, UiNode.setModifier, materialized)
            // Content runs between startReusableNode and endNode so its children attach to this
            // row node, with 6 passed as its changed flags.
            content.invoke(RowContentScope, composer, 6)
            composer.endNode()
            return
        }
        // Keeps the previously composed output without running the body again.
        composer.skipToGroupEnd()
    }
}
