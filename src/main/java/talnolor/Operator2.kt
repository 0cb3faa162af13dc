package talnolor

import kotlinx.serialization.Serializable

/** Operator of a product: its label and a text for screen readers. */
@Serializable
data class Operator2(val name: String?, val accessibilityText: String?)
