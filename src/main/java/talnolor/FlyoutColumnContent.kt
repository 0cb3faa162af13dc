/*
 * Builds a flyout's two nested columns through the composer by hand. Each node is opened with
 * startReusableNode, created while inserting and reused otherwise, and given its measure policy,
 * locals, key hash and modifier before its children; endNode closes it. The inner column's
 * modifier adds a remembered FlyoutPositionLambda over offsetProvider, then a click handler that
 * runs FlyoutClickLambda for the flyout. Each remembered value sits in its own replace group, so
 * it keeps its slot between recompositions.
 */
package talnolor

import de.talnolor.map.screen.ComposeFlyout

// Outer column holding a clickable inner column with an optional spacer, the header and the content
class FlyoutColumnContent(
    @JvmField val flyout: ComposeFlyout,
    @JvmField val content: ComposableContent,
    @JvmField val offsetProvider: IntValueProperty,
    @JvmField val showProgress: Boolean,
    @JvmField val header: ComposableContent
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as FlyoutStateOwner
        val composer = p2 as UiComposer
        // In p3 the 6 bits hold whether scope changed, the 8 bit picks changedInstance over
        // changed, and only the 14 bits go on to header and content.
        var intValue = (p3 as Number).toInt()
        // When the 6 bits are empty the composer is asked; for p3 = 0, a changed scope gives 4 and
        // an unchanged one gives 2.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if (if ((intValue and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
        }
        // The whole body is skipped only when the bits under 19 equal 18, for example an unchanged
        // scope (2) with the 16 bit set, and the composer allows skipping.
        if ((intValue and 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.f.a.a
            val arrangement = Arrangements.top
            val alignment = Alignments.Companion.start
            val measurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 0)
            val keyHash = composer.getCompoundKeyHash()
            val localMap = composer.getCurrentLocalMap()
            val materialized = androidx.compose.ui.e.c(modifier, composer)
            val defaultStyle = UiNodeOps.Companion.defaultStyle
            // A missing applier is reported first; the throw ends this path if that call returns.
            if (composer.getApplier() == null) {
                ComposerErrors.throwInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.getInserting()) composer.createNode(defaultStyle) else composer.useNode()
            val insetsSetter = UiNodeOps.Companion.insetsSetter
            NodeUpdater.set(composer, insetsSetter, measurePolicy)
            val contentSetter = UiNodeOps.Companion.contentSetter
            NodeUpdater.set(composer, contentSetter, localMap)
            val layoutSetter = UiNodeOps.Companion.layoutSetter
            // The key hash is applied on first insertion or when the remembered value differs from
            // it.
            if (composer.getInserting() || composer.rememberedValue() != keyHash) {
                CompositeKeys.applyKeyHash(keyHash, composer, keyHash, layoutSetter)
            }
            val modifierSetter = UiNodeOps.Companion.modifierSetter
            NodeUpdater.set(composer, modifierSetter, materialized)
            composer.startReplaceGroup(-1681099798)
            // EMPTY marks a fresh slot, so the position callback is built once around
            // offsetProvider and reused on later passes even if offsetProvider changes.
            var sizeCallback: Any? = composer.rememberedValue()
            val empty = UiComposer.Companion.EMPTY
            if (sizeCallback === empty) {
                sizeCallback = FlyoutPositionLambda(0, offsetProvider)
                composer.updateRememberedValue(sizeCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val layoutCallback = sizeCallback as (Any?) -> Any?
            composer.endReplaceGroup()
            val measuredModifier = androidx.compose.ui.layout.d.a(modifier, layoutCallback)
            composer.startReplaceGroup(-1681095403)
            var interactionValue: Any? = composer.rememberedValue()
            if (interactionValue === empty) {
                interactionValue = TouchInteractionsImpl()
                composer.updateRememberedValue(interactionValue)
            }
            val interactions = interactionValue as TouchInteractions
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1681091035)
            val flyout1 = flyout
            val flyoutChanged = composer.changedInstance(flyout1)
            var clickValue: Any? = composer.rememberedValue()
            // Unlike the size callback, the click handler is rebuilt whenever the flyout instance
            // changes, so taps reach the current flyout.
            if (flyoutChanged || clickValue === empty) {
                clickValue = FlyoutClickLambda(flyout1)
                composer.updateRememberedValue(clickValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickValue as () -> Any?
            composer.endReplaceGroup()
            val clickableModifier = androidx.compose.foundation.b.b(measuredModifier, interactions, null, false, onClick, 28)
            val innerMeasurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, composer, 0)
            val innerKeyHash = composer.getCompoundKeyHash()
            val innerLocalMap = composer.getCurrentLocalMap()
            val innerMaterialized = androidx.compose.ui.e.c(clickableModifier, composer)
            if (composer.getApplier() == null) {
                ComposerErrors.throwInvalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.getInserting()) composer.createNode(defaultStyle) else composer.useNode()
            NodeUpdater.set(composer, insetsSetter, innerMeasurePolicy)
            NodeUpdater.set(composer, contentSetter, innerLocalMap)
            if (composer.getInserting() || composer.rememberedValue() != innerKeyHash) {
                CompositeKeys.applyKeyHash(innerKeyHash, composer, innerKeyHash, layoutSetter)
            }
            NodeUpdater.set(composer, modifierSetter, innerMaterialized)
            composer.startReplaceGroup(-914104787)
            // The spacer comes before the header and only while showProgress is true.
            if (showProgress) {
                ViaSpacer.render(6, composer)
            }
            composer.endReplaceGroup()
            // Only the scope's bits, masked by 14, are passed on to header and content.
            val scopeChanged = intValue and 14
            header.invoke(scope, composer, scopeChanged)
            // This endNode closes the inner clickable column, so the content lands in the outer
            // column, outside the click area.
            composer.endNode()
            content.invoke(scope, composer, scopeChanged)
            composer.endNode()
        }
        return Unit
    }
}
