/*
 * Runs against a composition and walks the scope's open-addressed map in groups of eight slots.
 * For each full slot whose stored token differs, it drops the scope's observation of that key,
 * then the key itself. Derived-state keys also leave the dependency set, and they lose their
 * derived-state scope once nobody observes them.
 */
package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Removes every tracked instance whose token differs from [token], together with its
 * observations, as long as the scope still tracks the same instances.
 */
class ScatterSetRemoveIfLambda(
    val scope: RecomposeScopeImpl,
    val token: Int,
    val values: ScatterObjectIntMap<Any>
) : Lambda<Unit>(1), (CompositionHandle) -> Unit {

    override fun invoke(composition: CompositionHandle) {
        val scope = scope
        if (scope.currentToken == token) {
            val values = values
            if (values == scope.trackedInstances && composition is CompositionImplementation) {
                val metadata = values.metadata
                // With three metadata words, lastIndex is 1, so only words 0 and 1 are scanned.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skip groups of eight slots that hold no full entry
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // For i below lastIndex, (i - lastIndex).inv() is non-negative, so the
                            // shift gives 0 and count is 8. At i == lastIndex, 0.inv() ushr 31 is
                            // 1, so only 7 slots are read and the loop then stops.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A metadata byte below 0x80 marks a full slot
                                if ((slot and 0xffL) < 128L) {
                                    val index = (i shl 3) + j
                                    val instance = values.keys[index]
                                    val remove = values.values[index] != token
                                    if (remove) {
                                        composition.observations.remove(instance, scope)
                                        if (instance is DerivedStateObject) {
                                            // The derived-state scope is dropped only when no
                                            // observation of this instance is left in the map.
                                            if (!composition.observations.map.containsKey(instance)) {
                                                composition.derivedStates.removeScope(instance)
                                            }
                                            scope.trackedDependencies?.remove(instance)
                                        }
                                    }
                                    // The entry leaves the map only after the cleanup above, which
                                    // still reads the key at index.
                                    if (remove) {
                                        values.removeValueAt(index)
                                    }
                                }
                                // Moves the next slot's metadata byte into the low eight bits.
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
        }
    }
}
