/*
 * Checks the user-facing text chosen for request and validation errors, and in the same class the
 * distance, bearing and bounding-box helpers of GeoUtils. For a request error the text comes from
 * the code's own text if there is one, then from a server-supplied text, then from a general
 * fallback. An exception is formatted through the error it wraps.
 */
package de.talnolor.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.GeoPoint
import talnolor.Location
import talnolor.RequestError
import talnolor.TalnolorException
import talnolor.ValidationError

@RunWith(RobolectricTestRunner::class)
class ErrorMessageFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Formats against the application context and turns the returned CharSequence into a String
     * for comparison.
     */
    private fun format(error: RequestError) = ErrorMessageFormatter.formatErrorForOutput(context, error).toString()

    @Test
    fun requestErrorsReadTheirCodeTextThenTheServerTextThenTheGeneralText() {
        // no text for the HTTP status 404: the code's text
        val notFound = RequestError(RequestError.ErrorCode.SERVER_CONNECTION_ERROR).apply { statusCode = 404 }
        assertEquals("The server could not be reached.", format(notFound))
        assertEquals("Station closed", format(RequestError(RequestError.ErrorCode.H_9220, null, "Station closed")))
        assertEquals("An unknown error occurred.", format(RequestError(RequestError.ErrorCode.H_9220)))
        // An error built without a code formats to an empty string, not to the general fallback
        // text.
        assertEquals("", format(RequestError()))
        // an exception hands on the error it carries
        val wrapped = TalnolorException(RequestError(RequestError.ErrorCode.DEVICE_OFFLINE))
        assertEquals("No internet connection.", ErrorMessageFormatter.formatErrorForOutput(context, wrapped).toString())
    }

    @Test
    fun validationErrorsNameTheUnknownLocation() {
        assertEquals("No location found for \"Zoo\".",
            ErrorMessageFormatter.formatErrorForOutput(context, ValidationError.LOCATION_UNKNOWN, Location(name = "Zoo")).toString())
        assertEquals("", ErrorMessageFormatter.formatErrorForOutput(context, ValidationError.CANCELED, null))
        // A null error yields null rather than an empty string, unlike the CANCELED case above.
        assertEquals(null, ErrorMessageFormatter.formatErrorForOutput(context, null, null))
    }

    @Test
    fun distancesAndBearingsOnTheSphere() {
        // Both points use the integer form of GeoPoint, while the bearing checks below use the
        // double form.
        val berlin = GeoPoint(52520008, 13404954)
        val potsdam = GeoPoint(52390569, 13064473)
        // The expected distance is about 27.19 km, with a tolerance of 50 m.
        assertEquals(27_190.0, GeoUtils.distance(berlin, potsdam).toDouble(), 50.0)
        // The distance from a point to itself is exactly zero, returned as a whole number.
        assertEquals(0, GeoUtils.distance(berlin, berlin))
        // Bearings are in degrees clockwise from north: moving east along the equator gives 90,
        // and moving south gives 180.
        assertEquals(90.0, GeoUtils.bearing(GeoPoint(0.0, 0.0), GeoPoint(0.0, 1.0)), 1e-6)
        assertEquals(180.0, GeoUtils.bearing(GeoPoint(1.0, 0.0), GeoPoint(0.0, 0.0)), 1e-6)
        // The null in the middle adds nothing, so the box of two points has just those points as
        // its corners, with potsdam holding the smaller latitude and longitude.
        val box = GeoUtils.buildBoundingBox(potsdam, null, berlin)
        assertEquals(listOf(GeoPoint(52390569, 13064473), GeoPoint(52520008, 13404954)), box.toList())
    }
}
