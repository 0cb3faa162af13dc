/*
 * When invoked with a child scope, registers the entry under its key in the holder and returns a
 * disposable for that registration.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class KeyedEffectLambda(
    private val entry: KeyedStateHolder.Entry,
    private val owner: KeyedStateHolder,
    private val key: Any?
) : Lambda<RegistrationDisposable>(1), (ChildScope) -> RegistrationDisposable {
    override fun invoke(s: ChildScope): RegistrationDisposable {
        return owner.run {
            // A key may be registered only once; reusing it fails with IllegalArgumentException.
            require(!(key in registeredEntries)) { "Key $key was used multiple times " }
            pendingEntries.remove(key)
            registeredEntries[key] = entry
            RegistrationDisposable(entry, owner, key)
        }
    }
}
