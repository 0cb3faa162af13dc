package talnolor

/**
 * What the map screen draws around the map.
 */
class MapDecoration
