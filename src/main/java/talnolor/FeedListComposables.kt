/*
 * Draws a menu of feed entries. FeedListMenu puts a themed ChipRow inside a full-width box and
 * fills it with one FeedListItem per config, in list order. Each item is a clickable row with an
 * optional icon, then a column holding an emphasized label and an optional subline. All of them
 * take their colours and text styles from the current app theme.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FeedListComposables {
    @Composable
    fun FeedListMenu(
        modifier: Modifier,
        enabled: Boolean,
        feeds: List<ContextMenuItemConfig>,
        onFeedSelect: () -> Unit,
    ) {
        // fillMaxWidth followed by wrapContentSize(TopEnd) lets the box span the width while its
        // content keeps its own size, pinned to the top end corner.
        Box(
            modifier = modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart,
        ) {
            val colors = ThemeLocals.localTheme.current.colors
            // The only theme value handed to ChipRow is the surface container colour; enabled and
            // onFeedSelect are passed through unchanged.
            ChipRow(
                enabled,
                onFeedSelect,
                null,
                0L,
                null,
                null,
                null,
                colors.surface.container,
                0.0f,
                0.0f,
                null,
            ) {
                // An empty feeds list still draws the ChipRow, just with no entries inside it.
                feeds.forEach { FeedListItem(it) }
            }
        }
    }

    @Composable
    fun FeedListItem(
        feedItem: ContextMenuItemConfig,
    ) {
        // clickable comes before padding, so the whole padded row reacts to taps with the item's
        // clickAction, not just the inner content.
        val defaultModifier = Modifier.clickable(
            onClick = feedItem.clickAction
        ).fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
        Row(
            modifier = defaultModifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // spacedBy only adds space between children, so without an icon the text column starts
            // right at the 16 dp start padding.
            feedItem.icon?.let {
                val tint = ThemeLocals.localTheme.current.colors.surface.content
                IconComponent.drawImage(it, null, Modifier.size(24.dp), tint)
            }
            Column(
                modifier = androidx.compose.foundation.layout.g.p(Modifier),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                TextComponent.StringText(
                    feedItem.label,
                    color = AppTheme.colors().surface.content,
                    style = AppTheme.typography().text.body.emphasized.style,
                )
                // When subline is null only the label is drawn; otherwise a second line follows in
                // the lighter contentVariant colour and regular body style.
                feedItem.subline?.let {
                    TextComponent.StringText(
                        it,
                        color = AppTheme.colors().surface.contentVariant,
                        style = AppTheme.typography().text.body.regular.style,
                    )
                }
            }
        }
    }
}
