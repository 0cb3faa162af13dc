package de.talnolor.utils

/**
 * Receives a [Result] in Java: its value on success, else its error (see [notifyJava]).
 */
interface JavaResultCallback<T> {
    fun onSuccess(value: T)

    fun onFailure(error: Throwable)
}
