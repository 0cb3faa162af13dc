package talnolor

/** What a [PreferenceBase] may hold: any value (the app keeps requests in them). */
typealias PreferenceValue = Any
