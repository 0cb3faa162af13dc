package talnolor

import kotlin.reflect.KMutableProperty0

/** The journey filters of one struct graph position request, as the property its extension delegate reads and resets. */
class FilterChangeListener(owner: JourneyStructGraphPos) : KMutableProperty0<List<JourneyFilter>> by owner::jnyFltrL
