/*
 * Resolves the label text and forwards it, with the stored toggle, modifier, content and callback,
 * to LabeledContent.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Shows a labeled item; fails when the label is blank.
 */
internal class LabeledContentLambda(
    val label: LabelProvider,
    val toggleValue: Boolean,
    val modifier: Modifier,
    val content: Function3<RowContentScope, UiComposer, Int, Unit>,
    val onToggle: () -> Unit,
) : Function3<ContentScope, UiComposer, Int, Unit> {

    override fun invoke(p: ContentScope, p1: UiComposer, p2: Int) {
        var changed = p2
        if ((changed and 6) == 0) {
            changed = changed or if (p1.changed(p)) 4 else 2
        }
        // 0x13 keeps the scope bits and bit 4; 18 is an unchanged scope (2) plus 16, the only case
        // that may skip.
        if ((changed and 0x13) == 18 && p1.isSkipping()) {
            p1.skipToGroupEnd()
        } else {
            val text = label.invoke(p1, 0) as String
            check(!text.isBlank()) { "Label must not be blank" }
            // The scope's change bits are shifted left by 6 and masked with 0x380; for example, 4
            // becomes 256.
            LabeledContent(
                text,
                toggleValue,
                p,
                modifier,
                content,
                onToggle,
                p1,
                (changed shl 6) and 0x380,
            )
        }
    }
}
