package talnolor

import androidx.lifecycle.MediatorLiveData

/** A live value derived from other live values (androidx's MediatorLiveData), which may start with a value. */
open class DerivedState<T> : MediatorLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
