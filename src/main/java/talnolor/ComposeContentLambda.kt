/*
 * Holds every argument of one text composable call and passes them to b00.a whenever the Compose
 * runtime invokes it with a composer.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    private val text: pn,
    private val modifier: Modifier?,
    private val values: vlc?,
    private val onTextLayout: ((nkc) -> Unit)?,
    private val overflow: Int,
    private val softWrap: Boolean,
    private val minLines: Int,
    private val maxLines: Int,
    private val inlineContent: Map<String, am6>?,
    private val style: aw0?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The stored changed value always gets its lowest bit set before lha.a, so 4 becomes 5.
        // The incoming i argument is not used.
        b00.a(
            text,
            modifier,
            values,
            onTextLayout,
            overflow,
            softWrap,
            minLines,
            maxLines,
            inlineContent,
            style,
            composer,
            lha.a(changed or 1)
        )
    }
}
