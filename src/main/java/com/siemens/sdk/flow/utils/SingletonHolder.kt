/*
 * Builds one instance on the first getInstance call, under a lock; later calls ignore their
 * arguments.
 */
package com.siemens.sdk.flow.utils

open class SingletonHolder<out T : Any, A>(constructor: (A) -> T) {
    private val constructor: (A) -> T = constructor

    @Volatile
    private var instance: T? = null

    fun getInstance(args: A): T =
        instance ?: synchronized(this) {
            instance ?: constructor(args).also { instance = it }
        }
}
