/*
 * Handles taps on a network map row. A map with a valid zip URI that is not yet downloaded gets a
 * one-time WorkManager download job, tagged with its id so that taps while that job is queued or
 * running are ignored, and its row is redrawn once the job finishes. Any other map opens in a new
 * NetworkMapFragment pushed through the view navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.talnolor.maps.NetworkMapWorker
import de.talnolor.tracking.Webbug
import de.talnolor.utils.JsonParcel
import java.util.Collections
import kotlinx.serialization.json.Json

internal class NetworkMapClickListener(private val owner: NetworkMapAdapter.LineViewHolder, private val parent: NetworkListParent) : View.OnClickListener {
    override fun onClick(view: View) {
        // A row with no bound map ignores the tap.
        val map = owner.boundNetwork
        val adapter = parent.adapter
        if (map != null) {
            if (map.isZipUriValid() && !map.isZipDownloaded()) {
                val context = adapter.context
                Webbug.trackEvent("networkmap-download-pressed")
                val workManager = WorkManager.getInstance(context)
                // The id-specific tag limits the duplicate check below to this one map, while the
                // second, generic tag on the request groups it with all map downloads.
                val tag = "de.talnolor.work.NETWORKMAP_DOWNLOAD: " + map.id
                // A download of this map that is already enqueued or running is not started again
                if (workManager.getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }) {
                    return
                }
                // WorkManager Data holds only simple values, so the whole map goes in as one JSON
                // string.
                val inputData = Data(mapOf("de.talnolor.maps.NetworkMapJobService.MAP" to Json.encodeToString(NetworkMap.serializer(), map)))
                val request = OneTimeWorkRequest.Builder(NetworkMapWorker::class.java)
                    .setInputData(inputData)
                    .addTag(tag)
                    .addTag("de.talnolor.work.NETWORKMAP_DOWNLOAD")
                    .build()
                workManager.enqueue(Collections.singletonList(request))
                // Once the download is done, the map's row shows it as downloaded.
                adapter.listener?.delegate?.let { fragment ->
                    workManager.getWorkInfoByIdLiveData(request.id).observe(fragment.viewLifecycleOwner) {
                        // The observer is bound to the fragment's view lifecycle, and the row
                        // position is looked up when the job finishes, not when it was enqueued.
                        if (it?.state?.isFinished == true) adapter.notifyItemChanged(adapter.items.indexOf(map))
                    }
                }
            } else {
                // This branch is also reached when the zip URI is invalid, so such a map opens
                // without a download.
                val listener = adapter.listener
                if (listener == null) {
                    return
                }
                val delegate = listener.delegate
                val networkMapFragment = NetworkMapFragment()
                networkMapFragment.setArguments(Bundle().apply {
                    putParcelable("EXTRA_NETWORK_MAP", JsonParcel(JsonParcel.Payload.FromSerializableX(map, NetworkMap.serializer())))
                })
                NavigationHelper.provideTalnolorViewNavigation(delegate).insert(networkMapFragment, 7)
            }

        }
    }
}
