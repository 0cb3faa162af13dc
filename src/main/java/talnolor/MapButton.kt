package talnolor

/**
 * A button the map screen shows over the map.
 */
class MapButton
