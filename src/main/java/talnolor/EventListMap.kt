package talnolor

/**
 * The map from a parent row's key to its related rows that the decompiled Room queries fill.
 */
class EventListMap<K, V> : HashMap<K, V>()
