/*
 * Composable content for a FlyoutScope that wraps the given items in wrapWithBackground, passing a
 * remembered SectionItemsContent lambda. If the caller left scope's change flags unset, invoke
 * records whether scope changed. It then composes, or skips to the group end when the flags allow
 * it and composer.skipping is true.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

class SectionComposable(val items: ArrayList<*>) : Function3<FlyoutScope, Composer, Int, Unit> {
    override fun invoke(scope: FlyoutScope, composer: Composer, changedValue: Int) {
        var changedValue2 = changedValue
        if ((changedValue2 and 6) == 0) {
            changedValue2 = changedValue2 or if (composer.changed(scope)) 4 else 2
        }
        if (((changedValue2 and 19) != 18 || !composer.skipping)) {
            wrapWithBackground(
                scope, 0L, rememberComposableLambda(-2017612800, true, SectionItemsContent(items), composer),
                composer, (changedValue2 and 14) or 384
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
