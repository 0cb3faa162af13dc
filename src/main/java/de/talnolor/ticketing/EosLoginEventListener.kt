package de.talnolor.ticketing

/**
 * Told when a user logs in to or out of the EOS ticket shop.
 */
interface EosLoginEventListener {
    fun onUserLoggedIn()
    fun onUserLoggedOut()
}
