/*
 * View model holding a scope holder and an insertion-ordered scope map.
 */
package talnolor

internal class ScopeRegistry(val scopeHolder: ScopeHolder) : CloseableViewModel() {
    val scopes = LinkedHashMap<Any, Any>()
}
