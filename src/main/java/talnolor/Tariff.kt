package talnolor

import kotlinx.serialization.Serializable

/**
 * Fares of a connection or a location. Its content (prices, fare sets, ticket links) belongs to
 * the tariff screens that read it.
 */
@Serializable
class Tariff
