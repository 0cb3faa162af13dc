package talnolor

/**
 * Returns the first argument unless it is null, else the second.
 */
val firstNonNull: (Any?, Any?) -> Any? = { first, second -> first ?: second }
