package de.talnolor.map.viewmodel

import talnolor.Connection
import talnolor.GeoPoint
import talnolor.Location
import talnolor.Stop

// The model's members under the names the map view model reads them by.

internal val Location.point: GeoPoint? get() = geoPoint

internal val Connection.departure: Stop get() = getDepartureLocation()
