package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.JsonParcel

/**
 * Shows a saved trip picked in a history list in the connection details, with the request it was
 * found by where the history keeps it.
 */
object ConnectionHistoryNavigator {
    @JvmStatic
    fun showConnection(activity: FragmentActivity, navigation: TalnolorViewNavigation, historyItem: HistoryItem<Connection>) {
        val screen = ConnectionDetailsScreen2()
        val args = Bundle()
        args.writeConnection(activity, "connection", historyItem.data)
        (historyItem as? ConnectionHistoryItem)?.request?.let {
            args.putParcelable("requestParams", JsonParcel(JsonParcel.Payload.FromSerializableX(it, ConnectionRequestParamsSerializer)))
        }
        screen.arguments = args
        navigation.navigateTo(screen, null, 7)
    }
}
