package de.talnolor.utils

import kotlinx.coroutines.runBlocking

/*
 * This file contains functions and classes to enable similar features to Kotlins native Result and runCatching.
 */

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
sealed class Result<out R> {
    data class Success<T>(val data: T) : Result<T>()
    /**
     * Failure is typed Result<Nothing>, so a single instance fits every Result<T> because R is
     * declared out.
     */
    data class Failure(val exception: Throwable) : Result<Nothing>()
}

/**
 * Runs a [block] and returns either the result or the exception if an exceptions of the requested type gets caught.
 * @param exceptions A list of exceptions to catch. If this list is empty, all exceptions will be caught
 * @param block A function that invokes the code to be caught.
 */
inline fun <R> hafRunCatching(vararg exceptions: Class<out Throwable>, block: () -> R) = try {
    // With no exception classes given, every Throwable, including errors, becomes a Failure.
    Result.Success(block())
} catch (e: Throwable) {
    // An exception outside the given classes is rethrown; subclasses match through
    // isAssignableFrom, so passing IOException also catches its subtypes.
    if (exceptions.isNotEmpty() && exceptions.none { it.isAssignableFrom(e.javaClass) }) {
        throw e
    } else {
        Result.Failure(e)
    }
}

/**
 * If the provided [Result] is a [Result.Success], returns the [Result.Success.data] if it isn't null.
 * Returns [defaultValue] otherwise
 */
inline fun <T : R, R> Result<T>.getOrDefault(defaultValue: R): R = when (this) {
    is Result.Success -> this.data ?: defaultValue
    else -> defaultValue
}

/**
 * If the provided [Result] is a [Result.Success], returns the [Result.Success.data]
 * Returns null otherwise
 */
inline fun <T> Result<T>.getOrNull(): T? = when (this) {
    is Result.Success -> this.data
    else -> null
}

/**
 * If the provided [Result] is a [Result.Success], returns the [Result.Success.data]
 * Throws the [Throwable] from the [Result.Failure] otherwise.
 */
inline fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> this.data
    is Result.Failure -> throw this.exception
}

/**
 * Returns the [Throwable] from the [Result.Failure] if the [Result] is a Failure.
 * Returns null otherwise.
 */
fun <T> Result<T>.exceptionOrNull(): Throwable? = when (this) {
    is Result.Failure -> this.exception
    else -> null
}

/**
 * Transforms the [Result.Success.data] of the [Result].
 * If the [Result] is a [Result.Failure], the [Result] will be returned untouched.
 */
fun <R, T> Result<R>.map(transform: (data: R) -> T): Result<T> = when (this) {
    is Result.Success -> Result.Success(transform.invoke(this.data))
    is Result.Failure -> this
}

/**
 * Transforms the [Result.Success.data] of the [Result].
 * If the [Result] is a [Result.Failure], the [Result] will be returned untouched.
 * Will run [transform] inside a safe-call and return a [Result.Failure] if:
 *      - The Result is already a [Result.Failure]
 *      - [transform] throws an exception
 */
inline fun <R, T> Result<R>.mapCatching(transform: (data: R) -> T): Result<T> = when (this) {
    is Result.Success -> try {
        // Only exceptions thrown by transform are caught here; a Failure passed in is returned as
        // is, without calling transform.
        Result.Success(transform.invoke(this.data))
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }
    is Result.Failure -> this
}

/**
 * Invoked [block] inside a [runBlocking]. Handles [InterruptedException] by invoking [Thread.interrupt] and
 * returning a [Result.Failure].
 */
inline fun <T> runBlockingCatchingInterruption(crossinline block: suspend () -> Result<T>): Result<T> = try {
    // This blocks the calling thread until block has finished.
    runBlocking {
        block.invoke()
    }
} catch (e: InterruptedException) {
    // Interruption is turned into a Failure, so the interrupt flag is set again for code further
    // up that checks it.
    Thread.currentThread().interrupt()
    Result.Failure(e)
}
