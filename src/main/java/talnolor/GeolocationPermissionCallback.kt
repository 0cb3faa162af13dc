/*
 * Passes a permission check's granted flag to the geolocation request's callback, with the
 * request's origin first and false third, doing nothing when that callback is null.
 */
package talnolor

class GeolocationPermissionCallback(val permissionCallback: TicketWebFragment.GeolocationRequest) :
    ResultCallback5 {
    override fun onResult(checkResult: PermissionResult) {
        val granted = checkResult.isGranted()
        permissionCallback.callback?.invoke(
            permissionCallback.origin,
            granted,
            false
        )
    }
}

/** The web ticketing screen's name for it. */
typealias PermissionsCallback = GeolocationPermissionCallback
