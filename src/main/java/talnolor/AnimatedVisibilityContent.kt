/*
 * Renders an animated-visibility block's content inside one layout node that it emits by hand. The
 * node stacks its children from the top and aligns them to the start. invoke reads the measure
 * policy, key hash and locals first. It then opens a reusable node and sets the policy, locals,
 * key hash and modifier on it. Next it emits a background wrapper and the caller's content, and
 * finally closes the node.
 */
package talnolor

import androidx.compose.ui.Modifier

public class AnimatedVisibilityContent(
    val scope: ContentScope,
    val content: ComposableContent,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Emits a layout node by hand and places the scoped content inside it.
        val modifier = Modifier
        val measurePolicy = LinearLayoutPolicy.create(Arrangements.TOP, Alignments.Companion.START, composer, 0)
        val keyHash = composer.compoundKeyHash()
        val locals = composer.currentLocals()
        val materialized = androidx.compose.ui.e.c(modifier, composer)
        val constructor = UiNode.Companion.CONSTRUCTOR
        // When no applier is present, the error is reported and a NullPointerException is thrown
        // before any node is started, so no node is left open.
        if (composer.applier() == null) {
            ComposerErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is built only while inserting. During recomposition the existing node is
        // reused.
        if (composer.inserting()) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, UiNode.Companion.SET_MEASURE_POLICY, measurePolicy)
        NodeUpdater.set(composer, UiNode.Companion.SET_LOCALS, locals)
        val setKeyHash = UiNode.Companion.SET_KEY_HASH
        // The key hash is written only on insert, or when it differs from the remembered value.
        if (composer.inserting() || composer.rememberedValue() != keyHash) {
            CompositeKeyHashes.update(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdater.set(composer, UiNode.Companion.SET_MODIFIER, materialized)
        WrapWithBackground.render(scope, 0L, ComposableSingletons.CONTENT, composer, 384)
        content.invoke(scope, composer, 0)
        // Closes the node opened by startReusableNode; every child must be emitted between the two
        // calls.
        composer.endNode()
    }
}
