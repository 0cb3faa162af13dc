/*
 * Holds the arguments of one SelectionRow call and replays them when invoked with a composer, so
 * the row can be composed again on its own.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class SelectionRowRestartLambda(
    val selection: Int,
    val modifier: Modifier,
    val backgroundColor: Long,
    val textColor: Long,
    val itemContent: (List<ItemPosition>, Composer, Int) -> Unit,
    val trailingContent: (Composer, Int) -> Unit,
    val mainContent: ContentBlock,
    val changed: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val c: Composer? = composer
        // The stored changed bits, with the lowest bit forced on, go through updateChangedFlags
        // before being passed on.
        val newChanged = ChangedFlags.updateChangedFlags(this.changed or 1)
        val txtColor: Long = textColor
        val bgColor = backgroundColor
        val mod: Modifier = modifier
        val sel = selection
        val content = itemContent
        val trailing = trailingContent
        val main = mainContent
        SelectionRow(sel, mod, bgColor, txtColor, content, trailing, main, c, newChanged)
    }
}
