package talnolor

import android.view.View

/** An anti-via row's click opens the anti-via input of its index. */
class AntiviaStateClickListener(private val group: ViaOptionsUiGroup, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        group.antiViaHandler?.showViaInput(index)
    }
}
