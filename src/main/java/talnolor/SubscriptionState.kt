package talnolor

/** Push subscription state of a connection (U: unknown). */
enum class SubscriptionState { U, NO, PARTIAL, YES }
