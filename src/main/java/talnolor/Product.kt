package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result.
 */
@Serializable
class Product
