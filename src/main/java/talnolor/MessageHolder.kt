package talnolor

/**
 * Bundles a message to be shown to a user with a priority.
 */
class MessageHolder(
    val priority: Int,
    val message: () -> String
)
