package talnolor

/**
 * Reads the request a request screen's location handler works on out of the screen's request store;
 * kind 1 is the station board request (TripRequestParams).
 */
class SettingsProvider(val kind: Int, val store: PreferenceBase<TalnolorRequestParams>) :
    Function0<TripRequestParams?> {
    override fun invoke(): TripRequestParams? = store.value as? TripRequestParams
}
