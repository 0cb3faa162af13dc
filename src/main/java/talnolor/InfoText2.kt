package talnolor

import kotlinx.serialization.Serializable

/** An information text of a [Location] (e.g. opening hours): its code and text. */
@Serializable
data class InfoText2(val code: String?, val text: String?)
