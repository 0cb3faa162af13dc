package talnolor

/** Thrown when a filter tree refers back to a filter on its own path. */
class CircularReferenceException(message: String?, cause: Throwable?) : Exception(message, cause)
