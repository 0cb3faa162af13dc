package talnolor

import kotlin.reflect.KMutableProperty0

/** The interval step of one struct graph position request, as the property its extension delegate reads and resets. */
class IntervalStepListener(owner: JourneyStructGraphPos) : KMutableProperty0<Int?> by owner::intervalStep
