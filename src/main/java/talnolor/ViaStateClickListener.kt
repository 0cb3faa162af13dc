package talnolor

import android.view.View

/** A via row's click opens the via input of its index. */
class ViaStateClickListener(private val group: ViaOptionsUiGroup, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        group.viaHandler?.showViaInput(index)
    }
}
