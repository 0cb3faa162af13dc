package talnolor

import de.talnolor.hci.model.HCIJourneyTrainPosMode

/**
 * The user's live map choices for one live map configuration.
 */
data class LiveMapSettings(
    val id: String,
    val enabled: Boolean,
    val trainPositionMode: HCIJourneyTrainPosMode,
    val networkLayerEnabled: Boolean,
    val products: List<ProductSetting> = emptyList()
) {
    data class ProductSetting(val bits: String?, val selected: Boolean)
}
