package talnolor

/** The app's named key-value stores, under the name the push channel store calls them. */
typealias KeyValueStorage = StorageUtils
