package talnolor

internal class CustomerDataProvider(
        dataRequestHelper: EosShopScreenHelper
) : TicketDataFeeder.FeedProvider {
    private val helper = dataRequestHelper
    override fun hasProvider(provider: String): Boolean {
        // This feed answers only these two provider names.
        return provider == "eos_shop_customer_storage" || provider == "eos_shop_customer_data"
    }

    /**
     * The request is passed to the helper unchanged.
     */
    override suspend fun fetchData(provider: String, key: String?): TicketDataFeeder.FeedResult? {
        return helper.handleEosQuery(provider, key) as TicketDataFeeder.FeedResult?
    }
}

/** The web ticketing screen's name for the data feed of its EOS login. */
internal typealias EosLoginDataSource = CustomerDataProvider
