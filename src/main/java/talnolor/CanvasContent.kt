/*
 * Composable body that emits one column-laid-out UI node holding a "Canvas" label styled from the
 * current theme, a variant surface, a box and then the caller's content block. The composer is
 * driven by hand: the node is created or reused, its measure policy, locals, key hash and modifier
 * are set, the children are emitted, and endNode closes it, so these calls must stay paired and in
 * this order.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier

class CanvasContent(val content: ComposableBlock) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as UiComposer
        // Skips the whole body only when the low two bits of changed equal 2 and the composer
        // allows skipping; for example changed 6 gives 6 and 3 = 2 and may skip, while changed 0
        // gives 0 and always composes.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.f.d(
                androidx.compose.foundation.layout.g.p(modifier),
                3
            )
            val alignment = AlignmentSet.Defaults.horizontalAlignment
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.vertical, alignment, composer, 48)
            val keyHash = composer.compoundKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.e.c(columnModifier, composer)
            val factory = UiNodeOps.Setters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // Creates a fresh node from the factory on first composition; otherwise it reuses the
            // node already at this position.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNodeOps.Setters.setLocals, locals)
            val setKeyHash = UiNodeOps.Setters.setKeyHash
            // Writes the key hash only on insertion or when it differs from the remembered value,
            // which avoids a redundant node update.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                CompositeKeyUpdate.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.setModifier, materialized)
            // The theme is read twice in separate replace groups, with typography taken from the
            // first and colors from the second.
            composer.startReplaceGroup(-1491712894)
            val themeLocal = ThemeLocals.localTheme
            val typography = (composer.consume(themeLocal) as ThemeSpec).typography
            composer.endReplaceGroup()
            val textStyle = typography.fonts.body.textStyle
            composer.startReplaceGroup(1603375867)
            val colors = (composer.consume(themeLocal) as ThemeSpec).colors
            composer.endReplaceGroup()
            val textColor = colors.text.value
            TextLabel.render(
                "Canvas", textStyle, HorizontalAlignElement(alignment), textColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131056
            )
            VariantSurface.drawVariantSurface(null, false, composer, 0, 3)
            ComposeBoxes.ComposeBox(androidx.compose.foundation.layout.g.d(modifier, 12), composer)
            content.invoke(composer, 0)
            composer.endNode()
        }
        return Unit
    }
}
