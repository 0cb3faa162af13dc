package talnolor

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService

/**
 * The camera input view that CameraInputFragment loads by class name: it makes the preview view
 * and restarts the camera after a result was tapped.
 */
interface CameraInputViewProxy {
    fun createPreview(context: Context): View

    fun restart(context: Context, executor: ExecutorService, lifecycleOwner: LifecycleOwner)
}
