/*
 * Converts between Google's polyline text and GeoPoint lists; both directions walk the points in
 * order and keep a running latitude and longitude, so each pair is stored as the change from the
 * point before.
 */
package de.talnolor.utils

import talnolor.GeoPoint

/**
 * Google's encoded polyline format: each coordinate as the difference to the previous one, in
 * units of 1e-5 degrees, written as 5-bit chunks offset by 63.
 */
fun decodeGooglePolyline(encoded: String): List<GeoPoint> {
    val points = ArrayList<GeoPoint>()
    var index = 0
    var lat = 0
    var lon = 0
    while (index < encoded.length) {
        val values = IntArray(2)
        for (k in 0..1) {
            var shift = 0
            var result = 0
            var b: Int
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            // Bit 0 holds the sign: a result of 3 decodes to -2 and a result of 4 to 2.
            values[k] = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        }
        lat += values[0]
        lon += values[1]
        // Multiplying by ten turns 1e-5 units into the E6 values that GeoPoint takes.
        points.add(GeoPoint(lat * 10, lon * 10))
    }
    return points
}

fun encodeGooglePolyline(points: List<GeoPoint>): String {
    val out = StringBuilder()
    var lastLat = 0
    var lastLon = 0
    for (p in points) {
        val lat = Math.round(p.latitudeE6 / 10.0).toInt()
        val lon = Math.round(p.longitudeE6 / 10.0).toInt()
        for (delta in intArrayOf(lat - lastLat, lon - lastLon)) {
            var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
            while (v >= 0x20) {
                out.append(((0x20 or (v and 0x1f)) + 63).toChar())
                v = v shr 5
            }
            out.append((v + 63).toChar())
        }
        // Deltas start from the rounded values, so rounding errors do not add up along the line.
        lastLat = lat
        lastLon = lon
    }
    return out.toString()
}
