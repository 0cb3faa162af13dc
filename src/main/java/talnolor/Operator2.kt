package talnolor

import kotlinx.serialization.Serializable

/** Operator of a product: its label, a text for screen readers and the page the journey head links its name to. */
@Serializable
data class Operator2(val name: String?, val accessibilityText: String?, val url: String? = null)
