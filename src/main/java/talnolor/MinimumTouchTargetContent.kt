/*
 * Composable body that emits one box-laid-out UI node. Its modifier adds the minimum interactive
 * size and a surface drawn from a color computed out of applyPadding, density and elevationPx,
 * together with the given shape, absoluteElevation and borderStrokeOpt. On top of that comes a
 * modifier built with colorsOpt, the current ripple indication, shapeOpt as the enabled flag and
 * interactionSource. The node is created or reused and then configured, and it is closed with
 * endNode after clipOpt emits its children, so these composer calls must stay paired and in order.
 */
package talnolor

import androidx.compose.material.MinimumInteractiveModifier
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class MinimumTouchTargetContent(
    val modifier: Modifier,
    val shape: OutlineShape,
    val applyPadding: Long,
    val elevationPx: Float,
    val absoluteElevation: BorderSpec,
    val borderStrokeOpt: Float,
    val colorsOpt: ExternalTransitProvider?,
    val shapeOpt: Boolean,
    val interactionSource: () -> Unit,
    val clipOpt: ComposableBlock,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as UiComposer
        // Skips the body only when the low two bits of changed equal 2 and the composer allows
        // skipping, as with changed 6.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val touchTargetLocal = MaterialLocals.minimumTouchTarget
            val applyTouchTarget = modifier.then(MinimumInteractiveModifier)
            val density = composer.consume(DensityLocals.localDensity) as ScreenDensity
            val color = SurfaceHelpers.surfaceColor(applyPadding, density, elevationPx, composer)
            val surfaceModifier =
                SurfaceHelpers.surfaceModifier(applyTouchTarget, shape, color, absoluteElevation, borderStrokeOpt)
            val indication = Ripples.indication(composer)
            val enabled = shapeOpt
            val clickableModifier = androidx.compose.foundation.b.b(
                surfaceModifier, colorsOpt, indication, enabled, interactionSource, 24
            )
            val measurePolicy = BoxLayout.measurePolicy(AlignmentSet.Defaults.boxAlignment, true)
            val keyHash = composer.compoundKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.e.c(clickableModifier, composer)
            val factory = UiNodeOps.Setters.nodeFactory
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNodeOps.Setters.setLocals, locals)
            val setKeyHash = UiNodeOps.Setters.setKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                CompositeKeyUpdate.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.Setters.setModifier, materialized)
            // clipOpt is invoked between node setup and endNode, so its output becomes the box's
            // children.
            clipOpt.invoke(composer, 0)
            composer.endNode()
        }
        return Unit
    }
}
