/*
 * Holds four prebuilt composable lambdas, each created once with a fixed integer key and reused.
 * Each lambda skips its body when the composer allows skipping and the low two bits of its flags
 * equal 2. navIconLambda and bottomIconLambda each draw a single icon. bottomNavLambda lays out,
 * from top to bottom, a themed label, an empty icon, a 12-unit spacer and a highlighted icon, and
 * themeLambda renders bottomNavLambda inside AppTheme.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier

object ComposableSingletons {

    val navIconLambda = ComposableLambdaHolder(
        -1706671667,
        object : Function2<UiComposer, Int, Unit> {
            override fun invoke(p1: UiComposer, p2: Int) {
                // Skipping needs both conditions. For example, p2 = 6 gives 6 and 3 = 2, so a
                // skipping composer jumps past the group, while p2 = 7 gives 3 and the body always
                // runs.
                if ((p2 and 3) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    AppIcon(PrimaryIcons.icon.resolve(p1) as IconSource, false, p1, 0, 2)
                }
            }
        },
        false
    )

    val bottomNavLambda = ComposableLambdaHolder(
        1352958800,
        object : Function2<UiComposer, Int, Unit> {
            override fun invoke(p1: UiComposer, p2: Int) {
                if ((p2 and 3) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.f.e(
                        androidx.compose.foundation.layout.g.p(Modifier),
                        3,
                        6
                    )
                    val alignment = Alignments.horizontal
                    val measurePolicy = verticalLayoutPolicy(Arrangements.top, alignment, p1, 48)
                    val keyHash = p1.currentCompositeKeyHash()
                    val localMap = p1.currentLocalMap()
                    val materialized = androidx.compose.ui.e.c(modifier, p1)
                    val factory = UiNode.nodeFactory
                    // A missing applier is reported through invalidApplier before the node is
                    // started.
                    if (p1.applier() == null) {
                        invalidApplier()
                    }
                    p1.startReusableNode()
                    // While inserting, a new node is built from the factory; on recomposition the
                    // existing node is reused, and both paths then get the same updates below.
                    if (p1.isInserting()) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    updateNode(p1, UiNode.setMeasurePolicy, measurePolicy)
                    updateNode(p1, UiNode.setLocalMap, localMap)
                    val setKeyHash = UiNode.setCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash is not reapplied.
                    if (p1.isInserting() || p1.rememberedValue() != keyHash) {
                        applyKeyHash(keyHash, p1, keyHash, setKeyHash)
                    }
                    updateNode(p1, UiNode.setModifier, materialized)

                    // Text style and color come from the app theme
                    p1.startReplaceableGroup(-1491712894)
                    val typography = (p1.consume(LocalAppTheme) as AppThemeValues).typography
                    p1.endReplaceableGroup()
                    val textStyle = typography.primary.label.style
                    p1.startReplaceableGroup(1603375867)
                    val colors = (p1.consume(LocalAppTheme) as AppThemeValues).colors
                    p1.endReplaceableGroup()
                    val textColor = colors.primary.content

                    // This label and the icons and spacer below become children of the node opened
                    // above, which endNode closes.
                    StyledText(
                        "BotomNavigation", textStyle, HorizontalAlignElement(alignment), textColor, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 6, 0, 131056
                    )
                    AppIcon(null, false, p1, 0, 3)
                    BlankSpace(androidx.compose.foundation.layout.g.d(Modifier, 12), p1)
                    AppIcon(PrimaryIcons.icon.resolve(p1) as IconSource, true, p1, 48, 0)
                    p1.endNode()
                }
            }
        },
        false
    )

    val themeLambda = ComposableLambdaHolder(
        -962655396,
        object : Function2<UiComposer, Int, Unit> {
            override fun invoke(p1: UiComposer, p2: Int) {
                if ((p2 and 3) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    // bottomNavLambda is passed as the theme's content, so its LocalAppTheme reads
                    // happen inside AppTheme.
                    AppTheme(ComposableSingletons.bottomNavLambda, p1, 6)
                }
            }
        },
        false
    )

    val bottomIconLambda = ComposableLambdaHolder(
        -739694561,
        object : Function2<UiComposer, Int, Unit> {
            override fun invoke(p1: UiComposer, p2: Int) {
                if ((p2 and 3) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    AppIconSized(SecondaryIcons.icon.resolve(p1) as IconSource, 0.0f, p1, 0)
                }
            }
        },
        false
    )
}
