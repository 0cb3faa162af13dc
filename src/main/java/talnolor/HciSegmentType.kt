package talnolor

import kotlinx.serialization.Serializable

/** The kind of a parallel journey segment; UNDEF when the server gives none. */
@Serializable
enum class HciSegmentType { UNDEF }
