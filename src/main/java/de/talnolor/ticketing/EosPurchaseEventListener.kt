package de.talnolor.ticketing

/**
 * Told when a purchase in the EOS ticket shop ends, finished or interrupted.
 */
interface EosPurchaseEventListener {
    fun onPurchaseInterrupted()
    fun onPurchaseFinished()
}
