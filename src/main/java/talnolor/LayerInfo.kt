package talnolor

/**
 * What the map view model knows of one layer on its map, by layer id.
 */
class LayerInfo
