package talnolor

/**
 * How a station table search picks between the online and the offline source.
 */
enum class SearchMode {
    ONLINE_ONLY,
    ONLINE_PREFERRED,
    OFFLINE_ONLY
}
