package talnolor

/**
 * Data class, so equality and copy cover all four fields.
 */
data class MapLayerSettingModel(
    val id: String,
    val title: Int,
    val icon: Int,
    val selected: Boolean
)
