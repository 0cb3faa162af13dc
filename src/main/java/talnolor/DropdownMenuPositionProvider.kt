package talnolor

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Calculates the position of a Popup from a list of candidate positions and keeps it within the window bounds.
 *
 * @param contentOffset A [DpOffset] to be applied to the calculated position of the Popup
 * @param density The screen density when the Popup is displayed
 * @param verticalMargin A minimum margin from the top and bottom of the device window the popup can be placed at
 * @param onPositionCalculated A callback for when the position of the popup is calculated
 */
internal data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val verticalMargin: Int = with(density) { menuVerticalMargin.roundToPx() },
    val onPositionCalculated: Function2<IntRect, IntRect, Unit>
) : PopupPositionProvider {
    private val horizontal1: OffsetAlignment
    private val horizontal2: OffsetAlignment
    private val horizontalLeftHalf: AlignmentHolder
    private val horizontalRightHalf: AlignmentHolder
    private val vertical1: VerticalAlignment
    private val vertical2: VerticalAlignment
    private val vertical3: VerticalAlignment
    private val sizeHolder1: AlignmentSizeHolder
    private val sizeHolder2: AlignmentSizeHolder

    // Candidates depend only on constructor values, so they are built once instead of on each
    // position calculation.
    init {
        // Rounded to pixels once and shared by both horizontal candidates.
        val b1 = with(density) { contentOffset.x.roundToPx() }
        horizontal1 = OffsetAlignment(Alignment.Start, Alignment.Start, b1)
        horizontal2 = OffsetAlignment(Alignment.End, Alignment.End, b1)
        horizontalLeftHalf = AlignmentHolder(HorizontalEdges.left)
        horizontalRightHalf = AlignmentHolder(HorizontalEdges.right)
        val b12 = with(density) { contentOffset.y.roundToPx() }
        vertical1 = VerticalAlignment(Alignment.Top, Alignment.Bottom, b12)
        vertical2 = VerticalAlignment(
            Alignment.Bottom,
            Alignment.Top,
            b12
        )
        vertical3 = VerticalAlignment(
            Alignment.CenterVertically,
            Alignment.Top,
            b12
        )
        // Last-resort vertical candidates that use verticalMargin.
        sizeHolder1 = AlignmentSizeHolder(Alignment.Top, verticalMargin)
        sizeHolder2 = AlignmentSizeHolder(Alignment.Bottom, verticalMargin)
    }

    /**
     * Candidates are tried in order; the first one that fits is used, otherwise the last one.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The last candidate depends on the window half holding the anchor center, e.g. width 1080
        // and center.x 400 < 540 picks horizontalLeftHalf.
        val horizontalCandidates = listOf<HorizontalPosition>(
            horizontal1,
            horizontal2,
            if (anchorBounds.center.x < windowSize.width / 2) horizontalLeftHalf else horizontalRightHalf
        )
        var x = 0
        for (index in horizontalCandidates.indices) {
            val candidate = horizontalCandidates[index].position(
                anchorBounds,
                windowSize,
                popupContentSize.width,
                layoutDirection
            )
            // A candidate fits if it stays inside the window, e.g. width 1080 and popup 300 reject
            // 800, as 800 + 300 = 1100; the last candidate is taken even if it does not fit.
            if (index == horizontalCandidates.lastIndex ||
                (candidate >= 0 && popupContentSize.width + candidate <= windowSize.width)
            ) {
                x = candidate
                break
            }
        }

        val verticalCandidates = listOf<VerticalPosition>(
            vertical1,
            vertical2,
            vertical3,
            if (anchorBounds.center.y < windowSize.height / 2) sizeHolder1 else sizeHolder2
        )
        var y = 0
        for (index in verticalCandidates.indices) {
            val candidate = verticalCandidates[index].position(anchorBounds, windowSize, popupContentSize.height)
            // Vertical fit keeps verticalMargin free on both sides, e.g. height 2000, margin 48
            // and popup 500 need 48 <= y <= 1452.
            if (index == verticalCandidates.lastIndex ||
                (candidate >= verticalMargin &&
                    popupContentSize.height + candidate <= windowSize.height - verticalMargin)
            ) {
                y = candidate
                break
            }
        }

        val offset = IntOffset(x, y)
        // The callback gets the anchor and the final popup bounds before the offset is returned.
        onPositionCalculated(anchorBounds, IntRect(offset, popupContentSize))
        return offset
    }
}
