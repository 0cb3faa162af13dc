package talnolor

import kotlinx.coroutines.CoroutineScope

/** Suspending body of [PersistentObjectRepository]'s asynchronous clear. */
fun PersistentObjectRepository.clearAsync(): suspend CoroutineScope.() -> Unit = {
    dataSource.run { scope.delete(dao) }
}
