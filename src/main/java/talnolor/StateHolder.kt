package talnolor

/** Composition local providing a [LocalState]; its default value is null. */
val stateLocal = ProvidableLocal<LocalState?> { null }
