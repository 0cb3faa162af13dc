package talnolor

/**
 * The map view model's registry of the layers on its map.
 */
class LayerRegistry
