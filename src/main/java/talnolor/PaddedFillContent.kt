/*
 * Returns a composable lambda rather than emitting UI, so callers can hand it on as a content
 * slot. The Row pads by the insets through insetsPadding inside composed, enforces a minimum
 * height and keeps a fixed gap between children. The semantics block marks the row as a traversal
 * group while leaving each child's semantics unmerged.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

// Full-width row that applies the insets and spaces its children evenly, centered vertically
internal fun paddedFillContent(
    insets: ContentInsets,
    content: @Composable RowScope.() -> Unit
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth()
            .composed { insetsPadding(insets) }
            .defaultMinSize(minHeight = MinRowHeight)
            .semantics(mergeDescendants = false) { isTraversalGroup = true },
        horizontalArrangement = Arrangement.spacedBy(RowSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Runs in the Row's RowScope, so children can use row-only modifiers such as weight.
        content()
    }
}
