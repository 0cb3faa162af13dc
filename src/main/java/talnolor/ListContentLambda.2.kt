package talnolor

import androidx.compose.runtime.Composer

/**
 * Composable content that hands a fixed list of entries to a list content block.
 */
internal class ListContentLambda(
    private val content: (List<ListEntry>, Composer, Int) -> Unit,
    private val entries: ArrayList<ListEntry>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the caller reports no change and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passing 0 leaves the content to check the entries itself.
            content(entries, composer, 0)
        }
    }
}
