/*
 * Builds a request options builder from the navigation config and filter source at construction.
 */
package talnolor

class RequestParamsHolder(requestParams: NavigationConfig, optionsHandlers: RequestFilterSource) {
    val requestHandler = RequestOptionsBuilder(requestParams, optionsHandlers)
}
