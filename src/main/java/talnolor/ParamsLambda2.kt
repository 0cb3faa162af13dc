/*
 * A restart lambda that calls ParamsContent.render again on the composer it is given, with the
 * captured state, modifier, semantics, callback and content, and with the captured flags after
 * setting bit 0 and passing them through updateChangedFlags.
 */
package talnolor

import androidx.compose.ui.f
import kotlin.jvm.internal.Lambda

class ParamsLambda2(val state: ComponentNode<Any?>, val modifier: f, val semantics: TransitionSpec<Float>, val callback: Func1<Any?, Any?>, val composer: ComposableContent2, val flags: Int) : Lambda<Any?>(2), Func2<Any?, Any?, Any?> {
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer2 = p1 as Composer
        (p2 as Number).toInt()
        val updatedFlags = ComposeUpdateFlags.updateChangedFlags(flags or 1)
        val content = this.composer
        ParamsContent.render(state, modifier, semantics, callback, content, composer2, updatedFlags)
        return UnitValue.INSTANCE
    }
}
