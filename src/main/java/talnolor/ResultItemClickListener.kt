package talnolor

import android.view.View

/**
 * A tap on a row of the camera results hands the row's text to the adapter's callback.
 */
internal class ResultItemClickListener(private val adapter: CameraResultAdapter, private val item: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback(item)
    }
}
