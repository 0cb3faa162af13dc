/*
 * Helpers that create and remember snapshot states during composition: collecting a flow source
 * into a state, keeping a state current with the latest value, deriving values, and wrapping a
 * block as a flow. The remembering helpers read composer slots in a fixed order of rememberedValue
 * and then, when needed, updateRememberedValue, so that order must stay the same on every pass.
 * The check functions throw NullPointerException when a policy singleton is null, and
 * structuralState runs its check before building the state.
 */
package talnolor

// Remembers a block that collects the source into a state and launches it keyed on the source.
fun collectIntoState(source: FlowSource, initial: Any?, composer: Composer): MutableState<Any?> {
    val context = EmptyContext.instance
    // The non-short-circuit or makes both changed() calls run every time, so the sequence of
    // composer reads never depends on the first result.
    val changed = composer.changed(context) or composer.changed(source)
    var collectBlock = composer.rememberedValue()
    val empty = Composer.Companion.Empty
    // The collect block is rebuilt when the context or source changed, or on the first pass, when
    // the slot still holds the Empty marker.
    if (changed || collectBlock === empty) {
        collectBlock = CollectIntoStateBlock(context, source, null)
        composer.updateRememberedValue(collectBlock)
    }
    val collector = collectBlock as Function2<Any?, Any?, Any?>
    var rememberedState = composer.rememberedValue()
    // This slot is only checked against Empty, so the state is created once from initial, and a
    // later source change does not reset it.
    if (rememberedState === empty) {
        rememberedState = structuralState(initial)
        composer.updateRememberedValue(rememberedState)
    }
    val state = rememberedState as MutableState<Any?>
    // A rebuilt collect block forces a new produce block, so that block always captures the
    // current collector together with the same state.
    val collectorChanged = composer.changed(collector)
    var produceBlock = composer.rememberedValue()
    if (collectorChanged || produceBlock === empty) {
        produceBlock = ProduceStateBlock(collector, state, null)
        composer.updateRememberedValue(produceBlock)
    }
    Effects.launchedEffect(source, context, produceBlock as Function2<Any?, Any?, Any?>, composer)
    return state
}

// Returns the observers held for the current thread, creating an empty list on first use.
fun stateObservers(): ArrayVector<StateObserver> {
    val holder = StateLocals.observers
    var observers = holder.get()
    if (observers == null) {
        observers = ArrayVector(emptyArray<StateObserver>())
        holder.set(observers)
    }
    return observers
}

fun <T> derivedValueState(calculation: () -> T): DerivedValueState<T> {
    return DerivedValueState(calculation, null)
}

fun valueState(value: Any?, policy: MutationPolicy<Any?>): MutableStateImpl<Any?> {
    return MutableStateImpl(value, policy)
}

fun structuralState(value: Any?): MutableStateImpl<Any?> {
    checkStructuralPolicy()
    return valueState(value, StructuralPolicy.instance)
}

fun checkNeverEqualPolicy() {
    if (NeverEqualPolicy.instance == null) {
        throw NullPointerException("null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.neverEqualPolicy>")
    }
}

fun checkReferentialPolicy() {
    if (ReferentialPolicy.instance == null) {
        throw NullPointerException("null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.referentialEqualityPolicy>")
    }
}

// Remembers a state once and updates it with the latest value on every call.
fun rememberUpdatedValue(value: Any?, composer: Composer): MutableState<Any?> {
    var remembered = composer.rememberedValue()
    if (remembered === Composer.Companion.Empty) {
        remembered = structuralState(value)
        composer.updateRememberedValue(remembered)
    }
    val state = remembered as MutableState<Any?>
    // The value is written on every call, including the first, right after the state was created
    // holding that same value.
    state.value = value
    return state
}

fun <T> snapshotValueFlow(block: () -> T): BlockFlow<T> {
    val flowBlock = SnapshotFlowBlock(block, null)
    return BlockFlow(flowBlock)
}

fun checkStructuralPolicy() {
    if (StructuralPolicy.instance == null) {
        throw NullPointerException("null cannot be cast to non-null type androidx.compose.runtime.SnapshotMutationPolicy<T of androidx.compose.runtime.SnapshotStateKt__SnapshotMutationPolicyKt.structuralEqualityPolicy>")
    }
}
