package talnolor

import kotlin.reflect.KMutableProperty0

/** The input of one struct graph position request, as the property its extension delegate reads and resets. */
class InputChangeListener(owner: JourneyStructGraphPos) : KMutableProperty0<StructGraphInputReference?> by owner::input
