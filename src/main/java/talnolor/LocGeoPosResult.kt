package talnolor

/** Body of the HCI service result LocGeoPos, under the name the result frames use. */
typealias LocGeoPosResult = HciLocGeoPosResult
