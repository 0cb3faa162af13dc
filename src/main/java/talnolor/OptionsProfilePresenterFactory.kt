package talnolor

import android.content.Context

/**
 * Gives the trip options screen an options group with its own profile handling in place of the
 * screen's profile controls (FeatureFlags.getOptionsProfilePresenterFactory).
 */
interface OptionsProfilePresenterFactory {
    fun createPresenter(context: Context, requestHolder: () -> RequestHolder<NavigationConfig>): GroupOption
}
