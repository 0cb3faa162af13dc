/*
 * Composable section body that, unless Compose can skip it, shows the fragment's connection list
 * for the group held in headerState and then wraps a scroll-offset composable built from the
 * fragment, bodyState and footerState. When titleState holds a string, it also calls ErrorMessage
 * with it.
 */
package talnolor

class SectionContentLambda3(
    val state: ConnectionOverviewFragment,
    val items: ArrayList<*>,
    val headerState: ValueState,
    val bodyState: ValueState,
    val footerState: ValueState,
    val titleState: ValueState
) : (SectionScope, Composer, Int) -> Unit {

    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 6 carry no information about scope, the composer is asked: 4 marks it changed,
        // 2 unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Bit 16 passed in together with an unchanged scope gives 16 | 2 = 18, which skips the
        // group while the composer is skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val group = headerState.value as JourneyGroup?
            composer.startReplaceGroup(-1067251167)
            val state = this.state
            val stateChanged = composer.changedInstance(state)
            var remembered = composer.rememberedValue()
            // The SingleValue is rebuilt only when the fragment instance changed or nothing has
            // been remembered yet.
            if (stateChanged || remembered === Composer.Empty) {
                remembered = SingleValue(state)
                composer.updateRememberedValue(remembered)
            }
            val selectAction = remembered as Function1<*, *>
            composer.endReplaceGroup()
            // Only the scope bits are passed on to the child calls.
            val scopeDirty = dirty and 0xe
            this.state.ShowConnectionList(scope, group, items, selectAction, composer, scopeDirty)
            LayoutWrappers.wrapScrollOffset(
                scope,
                0L,
                ComposableLambdas.rememberLambda(-320493305, ScrollOffsetComposable(state, bodyState, footerState), composer),
                composer,
                scopeDirty or 0x180
            )
            val title = titleState.value as String?
            if (title != null) {
                ErrorMessage(scope, title, composer, scopeDirty)
            }
        }
    }

}
