package talnolor

/** How likely a change between two sections succeeds. */
enum class ChangeRating { NO_INFO, GUARANTEED, REACHABLE, UNLIKELY, IMPOSSIBLE }
