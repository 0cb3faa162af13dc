/*
 * Callback that shows or hides the owner's refresh menu action, creating it on first enable and
 * reusing it afterwards.
 */
package talnolor

import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tariff.TariffListScreen

class RefreshMenuToggle(val owner: TariffListScreen) : Function1<Boolean?, Unit> {
    override fun invoke(enabled: Boolean?) {
        val hadAction = owner.refreshMenuAction != null
        // A null argument is handled like false.
        if (enabled == true) {
            if (!hadAction) {
                owner.refreshMenuAction = RefreshMenuAction(0, DeferredAction2(1, owner))
            }
            // Runs on every true call, including when the action already existed.
            owner.addMenuAction(owner.refreshMenuAction!!)
        } else if (hadAction) {
            owner.removeMenuAction(owner.refreshMenuAction!!)
        }
    }
}
