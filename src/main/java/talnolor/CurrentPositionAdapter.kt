package talnolor

/** The map's location list flyout names its adapter so: the location list adapter, rows measured from the device's position. */
typealias CurrentPositionAdapter = LocationListAdapter
