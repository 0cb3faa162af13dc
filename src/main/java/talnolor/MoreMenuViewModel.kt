/*
 * Maps the subscription type from the more-menu manager onto a local three-value enum and exposes
 * it in two ways. configState wraps the mapped type in a config object. menuItems is a list that
 * is rebuilt from the manager's linking whenever the manager's config changes.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import de.talnolor.app.menu.MoreMenuManager

class MoreMenuViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Any value other than BUTTON or OPEN_SUBENTRY becomes LISTITEM.
     */
    val configState = MoreMenuManager.config.map {
        MenuConfig(
            when (it.subscriptionType) {
                MoreMenuManager.SubscriptionType.BUTTON -> SubscriptionType.BUTTON
                MoreMenuManager.SubscriptionType.OPEN_SUBENTRY -> SubscriptionType.OPENITEM
                else -> SubscriptionType.LISTITEM
            }
        )
    }

    val menuItems: LiveData<List<MenuItem>> = MediatorLiveData<List<MenuItem>>().apply {
        fun update() {
            // The config value is read directly, so a config that has not been set yet also yields
            // LISTITEM.
            val subscriptionType = when (MoreMenuManager.config.value?.subscriptionType) {
                MoreMenuManager.SubscriptionType.BUTTON -> SubscriptionType.BUTTON
                MoreMenuManager.SubscriptionType.OPEN_SUBENTRY -> SubscriptionType.OPENITEM
                else -> SubscriptionType.LISTITEM
            }
            value = MoreMenuManager.linking.default(subscriptionType)
        }

        addSource(MoreMenuManager.config) { update() }
        addSource(MutableLiveData<Unit>()) { update() }
    }

    enum class SubscriptionType {
        BUTTON, LISTITEM, OPENITEM
    }

    class MenuConfig(val subscriptionType: SubscriptionType)

}
