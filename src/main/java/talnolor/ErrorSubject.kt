package talnolor

import kotlinx.serialization.Serializable

/** A part of the request that a service error refers to (errSubjectL of a result frame). */
@Serializable
class ErrorSubject
