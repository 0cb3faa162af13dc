package talnolor

// The map screen's flyout providers and helpers under the names it builds them by.

typealias GeometryFlyoutProvider = MapGeometryFlyout
typealias DetailedLocationFlyoutProvider = MobilityMapFlyout
typealias SimpleLocationFlyoutProvider = LocationFlyout
typealias JourneyFlyoutProvider = TrainFlyout
typealias FlyoutListener = MapFlyoutListener
typealias LocationHighlighter = MapLiveLocations
