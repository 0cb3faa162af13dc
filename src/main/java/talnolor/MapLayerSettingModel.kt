/*
 * Value holder for one map layer setting: two ints, an id and a checked flag.
 */
package talnolor

data class MapLayerSettingModel(
    val text: Int,
    val productIcon: Int,
    val id: String,
    val checked: Boolean
)
