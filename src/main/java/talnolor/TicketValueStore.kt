package talnolor

/**
 * The values the shop page keeps in the app (the page bridge's getValue and putValue), stored
 * across app starts.
 */
class TicketValueStore {
    val storage: PreferenceStore2 = StorageUtils.getPrefs("webticketing_values")
}
