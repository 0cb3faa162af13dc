/*
 * Measures the slots in a fixed order, because later slots depend on earlier sizes: top bar,
 * snackbar and floating action button first, then the bottom bar, which is composed with the
 * button's placement, and then the main content. The offsets of the button and the snackbar from
 * the bottom edge are derived from these sizes.
 */
package talnolor

import androidx.compose.ui.util.fastMap
import androidx.compose.ui.util.fastMaxBy

/**
 * Measures the scaffold slots (top bar, snackbar, floating action button,
 * bottom bar and main content) and hands the results to [ScaffoldPlacement].
 */
class ScaffoldMeasurePolicy(
    private val topBarContent: (ComposerContext, Int) -> Unit,
    private val snackbarContent: ComposableBlock,
    private val fabContent: (ComposerContext, Int) -> Unit,
    private val fabPosition: Int,
    private val expandedFab: Boolean,
    private val contentWindowInsets: ContentInsets,
    private val bottomBarContent: (ComposerContext, Int) -> Unit,
    private val mainContent: ComposableBlock,
) : (SubcomposeScope, LayoutConstraints) -> Any {

    override fun invoke(scope: SubcomposeScope, constraints: LayoutConstraints): Any {
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        // Children may be smaller than the scaffold but never larger; only the minimums are
        // cleared.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        val topBarPlaceables = scope.subcompose(ScaffoldSlot.TopBar, topBarContent).fastMap {
            it.measure(looseConstraints)
        }
        // The tallest placeable sets the height; an empty top bar gives 0.
        val topBarHeight = topBarPlaceables.fastMaxBy { it.height }?.height ?: 0

        val snackbarPlaceables = scope.subcompose(ScaffoldSlot.Snackbar, snackbarContent).fastMap {
            // The snackbar and the button are measured with constraints shrunk by the horizontal
            // insets and the bottom inset, keeping them inside the window insets.
            it.measure(
                offset(
                    -contentWindowInsets.getLeft(scope, scope.layoutDirection) - contentWindowInsets.getRight(scope, scope.layoutDirection),
                    -contentWindowInsets.getBottom(scope),
                    looseConstraints,
                )
            )
        }
        val snackbarHeight = snackbarPlaceables.fastMaxBy { it.height }?.height ?: 0

        val fabPlaceables = scope.subcompose(ScaffoldSlot.Fab, fabContent).fastMap {
            it.measure(
                offset(
                    -contentWindowInsets.getLeft(scope, scope.layoutDirection) - contentWindowInsets.getRight(scope, scope.layoutDirection),
                    -contentWindowInsets.getBottom(scope),
                    looseConstraints,
                )
            )
        }

        val fabPlacement = if (fabPlaceables.isNotEmpty()) {
            val fabWidth = fabPlaceables.fastMaxBy { it.width }?.width ?: 0
            val fabHeight = fabPlaceables.fastMaxBy { it.height }?.height ?: 0

            // A button with zero width or zero height gets no placement, the same as having no
            // button.
            if (fabWidth == 0 || fabHeight == 0) {
                null
            } else {
                // Example: with layoutWidth 400, fabWidth 56 and fabEndSpacing rounding to 16,
                // position 2 in left-to-right gives x = 400 - 16 - 56 = 328, position 0 gives 16,
                // and any other value centres it at (400 - 56) / 2 = 172; right-to-left swaps the
                // start and end results.
                val fabX = when (fabPosition) {
                    // start
                    0 -> if (scope.layoutDirection == LayoutDirection.Ltr) {
                        scope.roundToPx(fabEndSpacing)
                    } else {
                        layoutWidth - scope.roundToPx(fabEndSpacing) - fabWidth
                    }

                    // end
                    2 -> if (scope.layoutDirection == LayoutDirection.Ltr) {
                        layoutWidth - scope.roundToPx(fabEndSpacing) - fabWidth
                    } else {
                        scope.roundToPx(fabEndSpacing)
                    }

                    else -> /* center */(layoutWidth - fabWidth) / 2
                }

                FabPlacementInfo(fabX, fabHeight)
            }
        } else {
            null
        }

        // The bottom bar is composed with the button's placement, so it has to be measured after
        // the button.
        val bottomBarPlaceables = scope.subcompose(
            ScaffoldSlot.BottomBar,
            ComposableBlock(424088350, BottomBarBlock(fabPlacement, bottomBarContent), true),
        ).fastMap {
            it.measure(looseConstraints)
        }
        // This stays null, not 0, when the bottom bar slot has no placeables, and the offsets
        // below test for that.
        val bottomBarHeight = bottomBarPlaceables.fastMaxBy { it.height }?.height

        // Without a bottom bar the button sits above the spacing and the bottom inset; an expanded
        // button overlaps the bar by half its height; otherwise it sits one spacing above the bar.
        // Example: bar 80, button 56, spacing 16 gives 108 when expanded and 152 when not.
        val fabOffsetFromBottom = fabPlacement?.let { fab ->
            if (bottomBarHeight == null) {
                scope.roundToPx(fabEndSpacing) + fab.height + contentWindowInsets.getBottom(scope)
            } else if (expandedFab) {
                bottomBarHeight + fab.height / 2
            } else {
                bottomBarHeight + fab.height + scope.roundToPx(fabEndSpacing)
            }
        }

        // The snackbar stacks above the button, else above the bottom bar, else above the bottom
        // inset; with no snackbar the offset is 0. Example: snackbar 48 over a button offset of
        // 152 gives 200.
        val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
            snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: contentWindowInsets.getBottom(scope))
        } else {
            0
        }

        // Main content is capped to the height below the top bar, and its block also receives both
        // bars' placeables and the bottom bar height.
        val bodyContentHeight = layoutHeight - topBarHeight
        val bodyContentPlaceables = scope.subcompose(
            ScaffoldSlot.MainContent,
            ComposableBlock(
                -570781649,
                MainContentBlock(contentWindowInsets, scope, topBarPlaceables, bottomBarPlaceables, bottomBarHeight, mainContent),
                true,
            ),
        ).fastMap {
            it.measure(looseConstraints.copy(maxHeight = bodyContentHeight))
        }

        // The scaffold takes the full maximum width and height of the incoming constraints.
        return scope.layout(
            layoutWidth,
            layoutHeight,
            ScaffoldPlacement(
                bodyContentPlaceables,
                topBarPlaceables,
                snackbarPlaceables,
                bottomBarPlaceables,
                fabPlaceables,
                topBarHeight,
                layoutHeight,
                snackbarOffsetFromBottom,
                bottomBarHeight,
                fabPlacement,
                fabOffsetFromBottom,
            ),
        )
    }
}
