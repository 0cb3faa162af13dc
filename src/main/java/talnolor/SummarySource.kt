package talnolor

import kotlin.reflect.KMutableProperty0

/** The summary list of one journey position result, as the property its extension delegate reads and resets. */
class SummarySource(owner: JourneyGeoPosResult) : KMutableProperty0<List<NameHolder2>> by owner::_summary
