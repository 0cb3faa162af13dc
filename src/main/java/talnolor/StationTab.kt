package talnolor

/** The board screen's tabs under the name the place screens use. */
typealias StationTab = StationTableTab
