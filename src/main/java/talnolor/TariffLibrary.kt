package talnolor

import android.app.Activity

/**
 * A tariff library module (a ticketing library of its provider) that the module registry holds
 * when one is built in; it opens a tariff link's content itself.
 */
interface TariffLibrary {
    enum class Provider { BYTEMARK }

    fun open(activity: Activity, content: String?)
}
