package talnolor

/**
 * A map layer added by the screen itself, beside the mobility map's layers; drawn under its id.
 */
data class CustomLayer(val id: String)
