package talnolor

import java.io.IOException

/**
 * Signals that a stream was reset, carrying the reset's error code.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
