package talnolor

/** The ticket overview's name for [RefreshingObserver]'s refresh layout form: its spinner shows while the overview loads. */
typealias ValueSetterAction = RefreshingObserver
