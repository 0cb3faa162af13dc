package talnolor

/**
 * Outcome of a server request as the app shows it: an [ErrorCode] (NONE when the request went
 * well), the server's detail and its text for the user. The message shown for a code is the
 * string resource haf_error_code_<code>.
 */
class RequestError @JvmOverloads constructor(
    @JvmField val errorCode: ErrorCode = ErrorCode.NONE,
    @JvmField val detail: String? = null,
    @JvmField val text: CharSequence? = null,
) {
    /** The HTTP status of a SERVER_CONNECTION_ERROR. */
    var statusCode: Int = 0

    /** The error code, under the name the widgets read it by. */
    val head: ErrorCode get() = errorCode

    fun hasError(): Boolean = errorCode != ErrorCode.NONE

    enum class ErrorCode {
        NONE,
        UNKNOWN,
        CANCELLED,
        DEVICE_OFFLINE,
        SERVER_CONNECTION_ERROR,
        RESPONSE_EMPTY,
        RESULT_INVALID,
        REQUEST_INVALID,
        REQUEST_UNSUPPORTED,
        REQUEST_SEARCHMODE_IMPOSSIBLE,
        SCROLL_NOT_POSSIBLE,
        ONLINE_MATCH_FAILED,
        TRAINSEARCH_EMPTY_RESULT,
        AUTHENTIFICTAION,
        UPDATE_REQUIRED,
        CGI_FAIL,
        CGI_MEMORY,
        CGI_VERSION,
        CGI_COMMUNICATION,
        HAMM,
        HAMM_LOAD,
        GRAPH,
        SOT_EARLY,
        SOT_LATE,
        SOT_BEFORE_START,
        SOT_AFTER_ARRIVAL,
        SOT_TRAIN_CANCELLED,
        SOT_RECONSTRUCTION_FAILED,
        LOCATIONS_TOO_CLOSE,
        INVALID_CAPTCHA_TOKEN,
        PLANRT_TOO_OLD,
        CLOUD_READ_ERROR,
        CLOUD_WRITE_ERROR,
        CLOUD_PARSE_ERROR,
        INTERNAL_STORAGE_ERROR,
        CAMERA_PERMISSION_MISSING,
        // the HCI server's own codes (Hnnn), under the names of the statuses that carry them
        H_390, H_410, H_455, H_456, H_460, H_480, H_481, H_482, H_500, H_510,
        H_886, H_887, H_888, H_889, H_890, H_890_1, H_890_2, H_890_R, H_891, H_892, H_895, H_899,
        H_900, H_900_1, H_900_2, H_901, H_9220, H_9230, H_9240, H_9250, H_9260, H_9280, H_9300,
        H_9320, H_9360, H_9380, H_9400, H_UNKNOWN,
    }
}
