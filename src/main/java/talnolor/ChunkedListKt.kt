/*
 * Shows shortcut items in a grid of three per row, each cell an icon above a label.
 * GroupedItemList splits the list into rows and places dividers between cells and a spacer,
 * divider, spacer block between rows. It hands each item to StopLineItem, which picks the icon and
 * text sources and styles them by variant.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
public fun GroupedItemList(
    itemList: ArrayList<ShortcutItem>,
    modifier: Modifier = Modifier,
) {
    // chunked(3) keeps the order and puts any remainder in the last row, so 7 items give rows of
    // 3, 3 and 1; an empty list gives no rows and an empty Column.
    val rows = itemList.chunked(3)
    Column(modifier = modifier) {
        rows.forEachIndexed { rowIndex, chunk ->
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                // The index > 0 check puts a divider only between cells, so a row of n items gets
                // n - 1 dividers.
                chunk.forEachIndexed { index, item ->
                    if (index > 0) {
                        VerticalDivider(DividerStyle.PLAIN, 0f)
                    }
                    // Equal weights split each row's width among that row's own items, so a lone
                    // item in the last row spans the full width rather than a third.
                    StopLineItem(
                        item = item,
                        modifier = Modifier.weight(1f, true).align(Alignment.Top)
                    )
                }
            }
            // Separate consecutive rows, but not after the last one
            if (rowIndex < rows.size - 1) {
                SpacerPreview()
                HorizontalDivider(DividerStyle.PLAIN)
                SpacerPreview()
            }
        }
    }
}

@Composable
fun SpacerPreview() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(12.dp)
    )
}

/**
 * Click handling and merged semantics sit on the whole column, so the icon and text act as one tap
 * target and one accessibility element.
 */
@Composable
fun StopLineItem(item: ShortcutItem, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(
                onClick = {
                    item.clickAction()
                }
            )
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A ready painter takes precedence over iconRes; with neither, no image is drawn and only
        // the text shows.
        val icon = item.iconPainter ?: item.iconRes?.let {
            rememberResourcePainter(it)
        }
        icon?.let {
            Image(
                it,
                null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(
                    AppTheme.colors.primary.emphasis,
                    BlendMode.SrcIn
                )
            )
        }

        // txtRes takes priority over text, and an empty string is shown when both are null.
        // Neither when expression has an else branch, so a new ShortcutVariant needs a branch in
        // each.
        StringText(
            text = item.txtRes?.let { stringResource(it) } ?: item.text ?: "",
            color =
                when (item.variant) {
                    ShortcutVariant.DEFAULT -> AppTheme.colors.primary.emphasis
                    ShortcutVariant.SECONDARY -> AppTheme.colors.secondary.base
                },
            style =
                when (item.variant) {
                    ShortcutVariant.DEFAULT -> AppTheme.typography.label.large.emphasized.normal
                    ShortcutVariant.SECONDARY -> AppTheme.typography.label.small.regular
                }
        )
    }
}
