package talnolor

/**
 * The result of an operation.
 *
 * @param operation The operation that was performed
 * @param success Whether the operation was successful
 * @param exception The exception that was thrown if the operation failed
 */
public data class OperationResult(
    val operation: String,
    val success: Boolean,
    val exception: Throwable?
)
