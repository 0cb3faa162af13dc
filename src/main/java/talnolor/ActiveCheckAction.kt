/*
 * Calls ActionScope.update with false and 7, but only for active actions.
 */
package talnolor

object ActiveCheckAction : Function1<ActionScope, Unit> {
    override fun invoke(action: ActionScope) {
        if (action.isActive()) ActionScope.update(action, false, 7)
    }
}
