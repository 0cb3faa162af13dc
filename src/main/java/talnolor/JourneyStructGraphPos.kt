/*
 * Serializable service request holding a graph input, journey filters, interval size and step, and
 * a train-position mode that defaults to CALC_ONLY.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyStructGraphPos")
class JourneyStructGraphPos : BaseRequest() {

    var input: StructGraphInputReference? = null

    var jnyFltrL: List<JourneyFilter> = emptyList()

    var intervalSize: Int? = null

    var intervalStep: Int? = null

    var trainPosMode = JourneyTrainPosMode.CALC_ONLY

    /**
     * Each field is registered with its own listener for versions SMARTVMS.1 to SMARTVMS.4, and
     * the filter list and train-position mode also get their defaults.
     */
    init {
        Lookups.versioned(InputChangeListener(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        Lookups.versionedWithDefault(emptyList<JourneyFilter>(), FilterChangeListener(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        Lookups.versioned(IntervalSizeListener(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        Lookups.versioned(IntervalStepListener(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        Lookups.versionedWithDefault(JourneyTrainPosMode.CALC_ONLY, TrainPosModeListener(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }
}
