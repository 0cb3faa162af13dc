package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.request.LocationServiceRequest
import de.talnolor.utils.BatteryService
import java.util.Locale

/**
 * The get-help screen's state: the emergency contacts, and the text message they are sent, which
 * tells the current position (once known) and the battery charge. While the screen is shown the
 * position is taken from the last known one and then followed ([startLocationUpdates]).
 */
class GetHelpViewModel(
    @JvmField val helper: GetHelpActions,
    private val batteryService: BatteryService,
    @JvmField val locationService: LocationService,
    repository: EmergencyContactRepository,
    private val context: Context,
) {
    @JvmField
    val contacts: LiveData<List<EmergencyContact>> = repository.contacts

    @JvmField
    val messageText = MutableLiveData<String>()

    @JvmField
    val locationUpdating = MutableLiveData(false)

    /** The running position request, while the screen is shown. */
    @JvmField
    var locationRequest: LocationServiceRequest? = null

    /** The binding to the location service that [locationRequest] holds. */
    @JvmField
    var locationToken = 0

    private var positioning: GeoPositioning? = null

    init {
        updateMessage()
    }

    fun call(contact: EmergencyContact) = helper.call(contact.phoneNumber)

    fun sendMessage(contact: EmergencyContact) = helper.sendMessage(contact.phoneNumber, messageText.value)

    /** A position found (the last known one, or one of the request's); null keeps the one there is. */
    fun setPosition(positioning: GeoPositioning?) {
        if (positioning != null) {
            this.positioning = positioning
            updateMessage()
        }
    }

    /** Follows the position until the screen pauses (the screen cancels [locationRequest] then). */
    fun startLocationUpdates() {
        if (locationRequest != null) {
            return
        }
        val request = LocationServiceRequest(UpdateCallback()).setInterval(LocationService.TIME_FAST.toInt())
        locationRequest = request
        locationToken = locationService.bind()
        locationUpdating.postValue(true)
        locationService.requestLocation(request)
    }

    private fun updateMessage() {
        val parts = ArrayList<String>()
        parts.add(context.getString(R.string.haf_emergency_message_help))
        positioning?.point?.let {
            val position = String.format(Locale.ROOT, "%.5f, %.5f", it.latitudeE6 / 1e6, it.longitudeE6 / 1e6)
            parts.add(context.getString(R.string.haf_emergency_message_position, position))
        }
        val battery = batteryService.batteryLevel
        if (battery >= 0) {
            parts.add(context.getString(R.string.haf_emergency_message_battery, battery))
        }
        messageText.postValue(parts.joinToString(" "))
    }

    private inner class UpdateCallback : LocationCallback {
        override fun onLocationFound(positioning: GeoPositioning) {
            setPosition(positioning)
            locationUpdating.postValue(false)
        }

        override fun onError(type: LocationCallback.ErrorType) {
            locationUpdating.postValue(false)
        }

        override fun onTimeout() {
            locationUpdating.postValue(false)
        }
    }
}
