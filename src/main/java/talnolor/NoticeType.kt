package talnolor

/**
 * The notices the location search shows above its results: a request for the contact permission,
 * and the hints shown while only a start or only a target is set.
 */
enum class NoticeType {
    UNDEFINED,
    CONTACT_PERMISSION,
    LOCATION_START_SET,
    LOCATION_TARGET_SET
}
