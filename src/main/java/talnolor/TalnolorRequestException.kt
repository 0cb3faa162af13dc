package talnolor

/**
 * Exception for a faulty TALNOLOR request.
 * This class can be thrown directly.
 */
open class TalnolorRequestException : FieldException {
    /**
     * Only the message reaches FieldException.
     */
    constructor(message: String) : super(message)

    internal constructor(message: String, variant: Int) : super(message)
}
