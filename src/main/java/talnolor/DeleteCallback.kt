package talnolor

/**
 * Answer of TicketEosConnector.deleteFromCustomerStorage.
 */
interface DeleteCallback {
    fun onSuccess()
    fun onError()
}
