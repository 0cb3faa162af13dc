package talnolor

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewmodel.CreationExtras
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.utils.JsonParcel

/**
 * Creates the [ConnectionOverviewViewModel] with the connection group configurations
 * stored in the bundle, if there are any.
 */
class ConnectionGroupViewModelInitializer(
    private val application: Application,
    private val bundle: Bundle?
) :
    (CreationExtras) -> ConnectionOverviewViewModel {
    override fun invoke(extras: CreationExtras): ConnectionOverviewViewModel {
        // Without a bundle, or without the parcel under this key, the view model gets null
        // configurations.
        val configurations = if (bundle == null) {
            null
        } else {
            val serializer = ConnectionGroupConfigurations.serializer()
            val parcel = BundleCompat.getParcelable(bundle, "de.talnolor.planner.overview.group_configuration", JsonParcel::class.java)
            if (parcel == null) {
                null
            } else {
                // the payload holds either the object itself or its JSON form
                parcel.unwrap(serializer)
            }
        }
        // Every path ends here, so the view model is built even when no configurations could be
        // read.
        return ConnectionOverviewViewModel(application, configurations)
    }
}
