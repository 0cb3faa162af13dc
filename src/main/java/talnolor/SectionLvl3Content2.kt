/*
 * Composable content for a section row that always places the title text. When an action is given,
 * it also adds a spacer piece and then the action content. Each piece goes through
 * Layout.wrapWithBackground with the same scope, a 0L argument and flags taken from the caller's.
 */
package talnolor

class SectionLvl3Content2(
    private val title: String,
    private val action: (() -> Unit)?
) : (LayoutScope, Composer, Int) -> Unit {

    override fun invoke(scope: LayoutScope, composer: Composer, flags: Int) {
        var changedParam = flags
        // When the caller left bits 0x6 unset, they are filled with 0x4 if the scope instance
        // changed, else with 0x2.
        if ((flags and 0x6) == 0) {
            changedParam = changedParam or if (composer.changedInstance(scope)) 0x4 else 0x2
        }
        // Returns early only when the bits under mask 0x13 equal 0x12 and the composer is
        // skipping. For example, flags 0x12 with isSkipping true skip the whole body.
        if ((changedParam and 0x13) == 0x12 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val content = ComposableLambdaFactory.create(
            -1124896062,
            TextComposable(title),
            composer
        )
        Layout.wrapWithBackground(
            scope,
            0L,
            content,
            composer,
            changedParam and 0xe or 0x180
        )
        // With no action, only the title is placed.
        val action1 = action ?: return
        Layout.wrapWithBackground(
            scope,
            0L,
            ComposableLambdas.spacerEndContent,
            composer,
            changedParam and 0xe or 0x180
        )
        Layout.wrapWithBackground(
            scope,
            0L,
            ComposableLambdaFactory.create(
                1365805356,
                ActionContent(action1),
                composer
            ),
            composer,
            changedParam and 0xe or 0x180
        )
    }

}
