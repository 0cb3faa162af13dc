package talnolor

/**
 * Answer of TicketEosConnector.getFromCustomerStorage: the stored value (null when none), or an
 * error.
 */
interface GetCallback {
    fun onSuccess(value: String?)
    fun onError()
}
