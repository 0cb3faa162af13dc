/*
 * Holds every argument that ListContent takes, and when invoked with a composer it calls
 * ListContent with them, ignoring the incoming changed parameter.
 */
package talnolor

import androidx.compose.ui.f
import kotlin.jvm.internal.Lambda

class ComposableContentLambda8(
    val index: Int,
    val modifier: f,
    val primaryColor: Long,
    val secondaryColor: Long,
    val spacing: Float,
    val itemContent: ThreeArgFunction<List<ListItemModel>, Composer, Int, Unit>,
    val content: Function2<Composer, Int, Unit>,
    val options: ComposableContent2,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        // Bit 1 is set in the stored flags before updateChangedFlags derives the value passed on
        // as ListContent's changed argument.
        val changed = updateChangedFlags(changedFlags or 0b1)
        ListContent(
            index,
            modifier,
            primaryColor,
            secondaryColor,
            spacing,
            itemContent,
            content,
            options,
            composer,
            changed
        )
    }
}
