/*
 * Sets the semantics text to name and, only while the drawer's current anchored value is Open,
 * adds a dismiss action wrapping CloseConnectionsAction for owner and handler.
 */
package talnolor

private class FocusOpenLambda(
    private val name: String,
    private val owner: DrawerState,
    private val handler: ItemSource,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsPropertyKeys.textKey] = name
        if (owner.anchoredState.currentValueState.value === DrawerValue.Open) {
            val o = CloseConnectionsAction(owner, handler)
            val action = AccessibilityAction(null, o)
            receiver[SemanticsActionKeys.dismissKey] = action
        }
    }
}
