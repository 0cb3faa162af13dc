package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The dispatchers the app's background work runs on: blocking I/O, and computation (parsing). */
object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val background: CoroutineDispatcher get() = Dispatchers.Default

    /** Computation under the name of the library's default dispatcher. */
    val Default: CoroutineDispatcher get() = Dispatchers.Default

    /** The main (UI) thread. */
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}

/** The app's dispatchers under the name the map, board and take-me-there code use. */
typealias CoroutineDispatchers = AppDispatchers

/** The main (UI) thread's dispatcher, as a call or as a value. */
object MainDispatchers {
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main

    fun main(): MainCoroutineDispatcher = Dispatchers.Main
}
