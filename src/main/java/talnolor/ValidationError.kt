package talnolor

/**
 * Why a request could not be sent as the user entered it: its locations are missing, the same,
 * or could not be resolved, or the user cancelled the resolution.
 */
enum class ValidationError {
    CANCELED,
    INPUT_EQUIVALENT,
    INPUT_INCOMPLETE,
    INPUT_INCOMPLETE_START,
    INPUT_INCOMPLETE_TARGET,
    INPUT_INCOMPLETE_START_TARGET,
    CURRENT_POSITION_UNKNOWN,
    LOCATION_UNKNOWN,
}
