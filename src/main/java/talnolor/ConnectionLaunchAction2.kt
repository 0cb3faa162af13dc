/*
 * Handles a chosen connection. It stores the connection as the selected one in the fragment's view
 * model, then opens ConnectionDetailsScreen2 with the connection, the request parameters and the
 * fragment's own arguments.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.builtins.nullable

class ConnectionLaunchAction2(
    private val fragment: ConnectionOverviewFragment,
    private val request: ConnectionHolder,
    private val origin: ConnectionGroup?) : Function1<Connection, Unit> {
    override fun invoke(it: Connection) {
        val mainId = origin?.id
        fragment.overviewViewModel.setSelectedConnection(mainId, it)
        val navigator = FragmentNavigator.from(fragment)
        val activity = fragment.requireActivity()
        // Request parameters of any other type become null, and the nullable serializer writes
        // them as null.
        val requestParams = request.requestParams as? ConnectionRequest2
        val arguments = fragment.arguments
        val detailsScreen = ConnectionDetailsScreen2()
        val bundle = Bundle()
        bundle.writeConnection(activity, "connection", it)
        bundle.putParcelable("requestParams", JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParamsSerializer.nullable)))
        if (arguments != null) {
            // Fragment arguments are copied only when the fragment has any.
            ConnectionOverviewViewModel.ArgumentsCopier.copyArguments(arguments, bundle)
        }
        detailsScreen.arguments = bundle
        navigator.navigate(detailsScreen, 7)
    }
}
