package de.talnolor.map.viewmodel

import talnolor.Location
import talnolor.ResponseCallback

/** The map's request listener: a location the map hands on for a trip request goes to [callback]. */
class DefaultConfigPoiCategoryProvider(private val callback: ResponseCallback) : ResponseCallback {
    override fun onResult(errorCode: Int, location: Location?) = callback.onResult(errorCode, location)
}
