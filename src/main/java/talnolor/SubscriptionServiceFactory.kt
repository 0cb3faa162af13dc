package talnolor

import android.content.Context

// ApiClientFactory's subscription service, apart from the factory until the client it creates
// (PushAboClient, haf.PushApi under another name) compiles; callers still write
// ApiClientFactory.createSubscriptionService(context).

/**
 * Creates the subscription service
 */
fun ApiClientFactory.createSubscriptionService(context: Context): PushAboClient {
    val optionsLoader: suspend (NavigationConfig) -> Any = { navigationConfig ->
        loadTripSearchOptions(context, navigationConfig)
    }
    return PushAboClient(createConfiguration(context), createHttpClient(), optionsLoader)
}
