package talnolor

import kotlin.reflect.KMutableProperty0

/** The train position mode of one struct graph position request, as the property its extension delegate reads and resets. */
class TrainPosModeListener(owner: JourneyStructGraphPos) : KMutableProperty0<JourneyTrainPosMode> by owner::trainPosMode
