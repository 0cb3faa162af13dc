/*
 * Emits one layout node in a composition and then runs the given content lambda inside it. It
 * builds a measure policy from the default arrangement and alignment and resolves the fill
 * modifier against the composer. It then either creates the node through runOnUpdate when the
 * composer is empty or calls pause to reuse the existing node. Next it pushes the measure policy,
 * layout state, key and modifier through updateIfChanged, and finally invokes content. The whole
 * body is skipped when the change bits and pending state allow it, and the closing call depends on
 * whether the body ran.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import kotlin.jvm.internal.Lambda

class ComposeContentWrapper2(
    val content: ComposeFunction3<BoxScope, Composer, Int, Unit>
) : Lambda<Unit>(2), ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composerLocalHolder: Composer, changed: Int) {
        var shouldFlush = false

        // The body runs unless the low two bits of changed equal 2 and hasPending() is true. For
        // example, changed = 2 with pending work goes straight to flush(), while changed = 0 or 1
        // always runs the body.
        if ((changed and 3) != 2 || !composerLocalHolder.hasPending()) {
            val modifier: FillElement = androidx.compose.foundation.layout.g.c
            val measurePolicy: LayoutMeasurePolicy? = LayoutUtils.createMeasurePolicy(
                LayoutArrangements.defaultArrangement,
                ComposeColors.Companion.defaultAlignment,
                composerLocalHolder,
                0
            )
            // size is read once here and serves both as the key passed to GroupKeyUpdater and as
            // the value compared against selected below.
            val groupMarker: Int = composerLocalHolder.size
            val state: OptionMap? = composerLocalHolder.layoutState
            val resolvedModifier: androidx.compose.ui.f = androidx.compose.ui.e.c(
                modifier,
                composerLocalHolder
            )
            val setComposerValue: DefaultModelFactory? = ComposeMapLayer.Companion.defaultStyle
            // A null targetUnsafe is routed to ComposerErrors.throwInvalidApplier before any node
            // is created or reused.
            if (composerLocalHolder.targetUnsafe == null) {
                ComposerErrors.throwInvalidApplier()
            }
            composerLocalHolder.pending()

            // Create the node while inserting, otherwise reuse the existing one.
            if (composerLocalHolder.isEmpty()) {
                composerLocalHolder.runOnUpdate(setComposerValue)
            } else {
                composerLocalHolder.pause()
            }

            MutableStateDelegate.updateIfChanged(
                composerLocalHolder,
                ComposeMapLayer.Companion.insetsSetter,
                measurePolicy
            )
            MutableStateDelegate.updateIfChanged(
                composerLocalHolder,
                ComposeMapLayer.Companion.contentSetter,
                state
            )
            val setCompositeKeyHash: LayoutSetterLambda? = ComposeMapLayer.Companion.layoutSetter

            // The key setter runs only when inserting or when selected differs from groupMarker.
            // With groupMarker 7 and selected 7 on a reused node, the call is skipped.
            if (composerLocalHolder.isEmpty() || composerLocalHolder.selected != groupMarker) {
                GroupKeyUpdater.update(groupMarker, composerLocalHolder, groupMarker, setCompositeKeyHash)
            }

            MutableStateDelegate.updateIfChanged(
                composerLocalHolder,
                ComposeMapLayer.Companion.modifierSetter,
                resolvedModifier
            )
            // Setting this selects notifyChanged() rather than flush() at the end.
            shouldFlush = true

            val contentScope: BoxScopeInstance = BoxScopeInstance.instance
            // content receives the shared BoxScopeInstance and the fixed value 6, not the caller's
            // changed bits.
            this.content.invoke(
                contentScope,
                composerLocalHolder,
                6
            )
        }

        if (shouldFlush) {
            composerLocalHolder.notifyChanged()
        } else {
            composerLocalHolder.flush()
        }
    }
}
