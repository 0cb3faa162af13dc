/*
 * Yields a reference to the request's bfAndroidStart property, bound to that request.
 */
package talnolor

private fun bfAndroidStartProperty(request: SearchOnTripRequest) = request::bfAndroidStart
