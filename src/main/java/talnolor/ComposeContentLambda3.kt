/*
 * Builds one layout node in Compose and composes the stored content inside it. Each call receives
 * a composer and change flags. It either skips, or emits a node that carries a measure policy,
 * composition locals, a compound key hash and a scroll-wrapped modifier, then composes the content
 * into that node. The three constructor values are stored as fields and read on every call. The
 * node calls must run in a fixed order: start, create or reuse, set properties, compose content,
 * end.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposeContentLambda3(modifier: Modifier, layoutDirection: ScrollAnimationState, composableContent2: ComposableContent2):Lambda<Any?>(2),
    TwoArgFunction {
    val layoutDirection = layoutDirection
    val modifier = modifier
    val content = composableContent2
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        // When the low two bits of the flags equal 2 and the composer reports it may skip, nothing
        // is emitted and the group is jumped to its end.
        if (((p2 as Number).toInt() and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The caller's modifier goes through the layout helpers with
            // ContentDimensions.verticalPadding, then through ScrollModifiers.scroll with the
            // stored scroll state.
            val columnModifier = ScrollModifiers.scroll(
                androidx.compose.foundation.layout.d.b(
                    androidx.compose.foundation.layout.f.f(modifier, 0.0f, ContentDimensions.verticalPadding, 1)
                ),
                layoutDirection
            )
            // The measure policy lays children out with top arrangement and start alignment.
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.defaults.start, composer, 0)
            val ProgressStart1 = composer.getCompoundKeyHash()
            val locals = composer.getCurrentLocals()
            val modifier3 = androidx.compose.ui.e.c(columnModifier, composer)
            val factory = UiNode.Setters.constructor
            // The applier is checked before any node call, so a missing applier is reported before
            // a node is started.
            if (composer.getApplier() == null) {
                ComposerErrors.invalidApplier()
            }
            composer.startReusableNode()
            // When the composer is inserting, a new node is created from the factory; otherwise
            // the existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, UiNode.Setters.setMeasurePolicy, measurePolicy)
            Updater.set(composer, UiNode.Setters.setLocals, locals)
            val setKeyHash = UiNode.Setters.setCompositeKeyHash
            // The key hash is written only when inserting or when the stored slot differs from the
            // current hash, so an unchanged node is not updated again.
            if (composer.getInserting() || composer.nextSlot() != ProgressStart1) {
                CompositeKeyHashes.update(ProgressStart1, composer, ProgressStart1, setKeyHash)
            }
            Updater.set(composer, UiNode.Setters.setModifier, modifier3)
            // The content runs between node start and endNode, with ColumnScopeImpl as its
            // receiver and flags 6, so its children attach under this node.
            content.invoke(ColumnScopeImpl.INSTANCE, composer, 6)
            composer.endNode()
        }
        return UnitResult.INSTANCE
    }
}
