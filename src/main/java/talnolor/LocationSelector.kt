package talnolor

/** The area a location query searches: around a location or within a bounding box. */
interface LocationSelector

/** The search areas under the names other files give them. */
typealias GeoAreaSelector = LocationSelector
typealias LocationSearchAreaCenter = TalnolorLocationGeoPosSearchAreaCenter
typealias TalnolorSearchAreaBoundingBox = TalnolorLocationGeoPosSearchAreaBoundingBox
