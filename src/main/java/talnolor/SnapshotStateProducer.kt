/*
 * Abstract composition local whose resolveState either reuses the holder it is given or builds a
 * new one: a DynamicValueHolder over a snapshot state when state.d is true, otherwise a
 * StaticValueHolder of state.a().
 */
package talnolor

abstract class SnapshotStateProducer<T>(defaultFactory: Function0<T>) : CompositionLocal<T>(defaultFactory) {
    // Always fails before the base class is initialised.
    constructor() : this(throw NullPointerException())

    abstract fun createState(value: T): ProvidedValue<T>


/**
 * Reuse rules: a DynamicValueHolder is reused when state.d holds, with its a.value overwritten by
 * state.a(). A StaticValueHolder is reused when state.b is true or state.e is non-null, state.d is
 * false and state.a() equals its a. A ComputedValueHolder is reused when its a is null.
 */
fun resolveState(state: ProvidedValue<T>, defaultState: ValueHolder<T>): ValueHolder<T> {
    var ret: ValueHolder<T>? = null

    if (defaultState is DynamicValueHolder) {
        if (state.d) {
            ret = defaultState
            defaultState.a.value = state.a()
        }
    } else if (defaultState is StaticValueHolder) {
        if ((state.b || state.e != null) && !state.d) {
            if (state.a() == defaultState.a) {
                ret = defaultState
            }
        }
    } else if (defaultState is ComputedValueHolder) {
        if (defaultState.a == null) {
            ret = defaultState
        }
    }
    if (ret != null) {
        return ret
    }
    if (state.d) {
        var policy = state.c
        // When state.c is null, StructuralEqualityPolicy.b serves as the policy.
        if (policy == null) {
            ComposeColors.structuralEqualityPolicy()
            policy = StructuralEqualityPolicy.b
        }
        return DynamicValueHolder(ComposeColors.createSnapshotState(state.e, policy))
    }
    return StaticValueHolder(state.a())
}}
