package talnolor

/**
 * Extends Error, not Exception, so catch blocks for Exception do not intercept it.
 */
class FatalError : Error {
    constructor(message: String) : super(message)

    // The int argument is not used.
    constructor(message: String?, ignored: Int) : super(message)
}
