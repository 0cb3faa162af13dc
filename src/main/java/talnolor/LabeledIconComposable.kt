/*
 * A composable lambda that emits a horizontal layout node, arranged from the start and centered
 * vertically. Inside it go a box spaced by the theme's base spacing, then an icon drawn from the
 * label painter and icon options. The node is opened with startReusableNode and closed with
 * endNode. Between those calls, the measure policy, local map, key hash and modifier are set in
 * order.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement

class LabeledIconComposable(
    val label: Painter,
    val icon: IconOptions
): (String, Composer, Int) -> Unit {

    override fun invoke(p1: String, p2: Composer, p3: Int) {
        // When the changed flags masked with 17 equal 16 and the composer reports it can skip,
        // nothing is emitted again and flush is called instead.
        if((p3 and 17) == 16 && p2.skipping()) {
            p2.flush()
        } else {
            val modifier = androidx.compose.ui.f.a.a
            val fill: FillElement = androidx.compose.foundation.layout.g.c
            val verticalAlignment = Alignment.verticalCenter
            val measurePolicy = RowLayout.measurePolicy(Arrangement.start, verticalAlignment, p2, 48)
            val keyHash = p2.compositeKeyHash()
            val localMap = p2.currentLocalMap()
            val materialized = androidx.compose.ui.e.c(fill, p2)
            val factory = UiNode.nodeFactory
            // Emitting a node needs an applier, so invalidApplier is called before any node work.
            if (p2.applier() == null) {
                NodeErrors.invalidApplier()
            }
            p2.startReusableNode()
            // On first composition a node is created from the factory; on recomposition the
            // existing node is used.
            if (p2.isInserting()) {
                p2.createNode(factory)
            } else {
                p2.useNode()
            }
            NodeUpdater.set(p2, UiNode.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(p2, UiNode.setLocalMap, localMap)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written only on insert or when the stored slot holds a different
            // value.
            if (p2.isInserting() || p2.nextSlot() != keyHash) {
                KeyHashSetter.apply(keyHash, p2, keyHash, setKeyHash)
            }
            NodeUpdater.set(p2, UiNode.setModifier, materialized)
            // The theme lookup sits in a replace group with a fixed key.
            p2.startReplaceGroup(606330180)
            val dimens = (p2.consume(ThemeLocals.theme) as ThemeData).dimens
            p2.endReplaceGroup()
            ComposableLayout.Box(
                androidx.compose.foundation.layout.g.n(modifier, dimens.spacing.base),
                p2
            )
            IconPainter.draw(
                label,
                null,
                icon,
                p2,
                0,
                2
            )
            p2.endNode()
        }
    }
}
