/*
 * Shows a camera screen. On view creation it loads a camera input view implementation by class
 * name, puts its preview in place of a view stub, and attaches a result list whose adapter
 * callback restarts the preview. Restarting hands the proxy a single-thread executor, which lives
 * from onCreate to onDestroy, along with the view lifecycle owner. Once the view exists, a
 * permission coroutine runs in the fragment's lifecycle scope. A tooltip is added and shown on
 * resume and removed on pause.
 */
package talnolor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.tooltip.Tooltip
import de.talnolor.utils.ViewUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

class CameraInputFragment : TalnolorFragment() {

    /**
     * Created in onCreate and shut down in onDestroy; calling restartPreview before onCreate would
     * read an uninitialized lateinit.
     */
    private lateinit var cameraExecutor: ExecutorService
    private val proxyClassName = "de.talnolor.camerainputview.CameraInputView"
    /**
     * Null until loaded, and stays null if loading fails; then no preview is inserted and
     * restartPreview does nothing.
     */
    private var proxy: CameraInputViewProxy? = null
    private lateinit var resultAdapter: CameraResultAdapter
    private val indexByKey = mapOf<String, Int>()

    init {
        defaultMenuActionsEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        resultAdapter = CameraResultAdapter {
            restartPreview()
        }
        val layout = inflater.inflate(R.layout.haf_screen_camera, container, false) as ViewGroup
        // Has to run before the proxy check below; a failure logs, dispatches back navigation and
        // still returns the layout without a preview.
        loadCameraInputView()
        proxy?.let { legacyProxy ->
            layout.findViewById<ViewStub>(R.id.camera_preview)?.let {
                layout.context
                ViewUtils.replaceLayout(it, legacyProxy.createPreview(layout.context))
            }
        }
        layout.findViewById<RecyclerView>(R.id.camera_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context))
            adapter = resultAdapter
        }
        return layout
    }

    private fun loadCameraInputView() {
        try {
            proxy =
                Class.forName(proxyClassName).newInstance() as CameraInputViewProxy
        } catch (e: ClassCastException) {
            Log.e("CameraInputView", "Failed to cast class", e)
            dispatchOnBackPressed()
        } catch (e: ClassNotFoundException) {
            Log.e("CameraInputView", "Failed to load class", e)
            dispatchOnBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        getTooltipBuilder()?.apply {
            removeTooltipView()
        }
    }

    override fun onResume() {
        super.onResume()
        getTooltipBuilder()?.apply {
            addTooltip(
                getString(R.string.haf_tooltip_location_via_camera_key),
                Tooltip.DisplayMode.SCREEN,
                null, 0, null, 0, null
            )
            showNextTooltip()
        }
    }

    fun restartPreview() {
        proxy?.let {
            requireContext()
            cameraExecutor
            viewLifecycleOwner
            // requireContext and viewLifecycleOwner throw when the fragment is detached or has no
            // view, so call this only while the view exists.
            it.restart(requireContext(), cameraExecutor, viewLifecycleOwner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(block = CameraPermissionCoroutine(this))
    }

}
