/*
 * On a long press of a network row, shows a dialog asking whether to delete that row's map plan.
 * This happens only when the adapter has a download listener and the plan's zip is downloaded. OK
 * hands the plan and the listener's screen to DeleteNetworkClickListener, and cancel uses
 * SimpleDialogClickListener(1).
 */
package talnolor

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class MapLongClickListener(
    private val lineViewHolder: NetworkAdapter.LineViewHolder,
    private val presenter: NetworkPresenter
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val data: MapPlan? = lineViewHolder.boundNetwork
        val adapter = presenter.adapter
        if (data != null) {
            val listener = adapter.downloadListener
            // If there is no download listener or the zip is not downloaded, no dialog is shown.
            if (listener != null && data.isZipDownloaded()) {
                val screen: NetworkMapsScreen = listener.screen
                val context: Context = screen.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.haf_network_delete_message)
                builder.setNegativeButton(
                    R.string.haf_cancel,
                    SimpleDialogClickListener(
                        1
                    )
                )
                builder.setPositiveButton(
                    R.string.haf_ok,
                    DeleteNetworkClickListener(
                        data,
                        screen
                    )
                )
                builder.create().show()
            }
        }
        // Returning true marks the long press as consumed in every case, including when no dialog
        // was shown.
        return true
    }
}
