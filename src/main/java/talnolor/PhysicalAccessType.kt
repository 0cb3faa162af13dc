package talnolor

import kotlinx.serialization.Serializable

/** The physical access of a mobility location (HCI extension RIVIER.1); UNDEF when not given. */
@Serializable
enum class PhysicalAccessType { UNDEF }
