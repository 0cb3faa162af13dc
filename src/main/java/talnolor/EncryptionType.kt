package talnolor

import kotlinx.serialization.Serializable

/** Values of an HCI model field; UNKNOWN when the server gives none. */
@Serializable
enum class EncryptionType { UNKNOWN }
