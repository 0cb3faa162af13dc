package talnolor

/**
 * Answer of TicketEosConnector.saveIntoCustomerStorage.
 */
interface SaveCallback {
    fun onSuccess()
    fun onError()
}
