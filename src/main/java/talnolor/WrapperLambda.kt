package talnolor

import androidx.compose.runtime.Composer

internal class WrapperLambda constructor(val content: ListItemConfig) :
    Function3<ScopeReceiver, Composer, Int, Unit> {

    override fun invoke(
        scope: ScopeReceiver,
        composer: Composer,
        i: Int
    ) {
        // Nothing changed and the composer may skip: jump over this group.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ListItemContent.ListItemWithConfig(content, composer, 0)
        }
    }
}
