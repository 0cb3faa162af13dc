package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

/** A flow of one fixed value. */
class StaticFlow<T>(value: T) : Flow<T> by flowOf(value)

/** Suspends until the flow gives its first value. */
suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
