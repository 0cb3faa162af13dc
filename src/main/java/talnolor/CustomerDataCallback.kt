package talnolor

/**
 * Answer of TicketEosConnector.getCustomerData: the customer data as JSON, or an error.
 */
interface CustomerDataCallback {
    fun onCustomerData(json: String)
    fun onError()
}
