package talnolor

import kotlinx.serialization.Serializable

/** The kind of a remark (InfoText); U when the server gives none. */
@Serializable
enum class InfoTextType { U }
