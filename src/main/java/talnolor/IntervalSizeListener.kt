package talnolor

import kotlin.reflect.KMutableProperty0

/** The interval size of one struct graph position request, as the property its extension delegate reads and resets. */
class IntervalSizeListener(owner: JourneyStructGraphPos) : KMutableProperty0<Int?> by owner::intervalSize
