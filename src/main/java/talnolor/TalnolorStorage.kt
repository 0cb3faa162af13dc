package talnolor

/**
 * The app's named stores under the name the main activity and the HCI client use for them.
 */
typealias TalnolorStorage = StorageUtils
