/*
 * A composable body that puts a filling layout on screen, measured by a TabsLayoutMeasure that is
 * kept in the composer's remembered slot.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.g
import kotlin.jvm.internal.Lambda

// Remembers the layout content and places it in a filling layout.
class ListContentLambda(val composition: ComposableContent2, val content: Func2<Composer, Int, UnitValue>, val itemContent: Func3<List<ListItemModel>, Composer, Int, UnitValue>) : Lambda<Any?>(2), Func2<Any?, Any?, Any?> {
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer2 = p1 as Composer
        // The low two flag bits equal to 2 mean the caller saw no change, and together with
        // isSkipping this lets the whole group be skipped.
        if (((p2 as Number).toInt() and 3) == 2 && composer2.isSkipping()) {
            composer2.skipToGroupEnd()
        } else {
            val fillModifier: FillElement = g.a_3
            // The non-short-circuit or calls changed for all three values every time, and the
            // measure is rebuilt only when one of them changed or nothing was stored yet.
            val changed = composer2.changed(composition) or composer2.changed(content) or composer2.changed(itemContent)
            var remember = composer2.rememberedValue()
            if (changed || remember == Composer.Companion.Empty) {
                remember = TabsLayoutMeasure(composition, content, itemContent)
                composer2.updateRememberedValue(remember)
            }
            NodeInfo.ReusedSlot(fillModifier, remember as Func2<*, *, *>, composer2, 6, 0)
        }
        return UnitValue.INSTANCE
    }
}
