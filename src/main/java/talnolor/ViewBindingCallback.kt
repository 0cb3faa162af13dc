/*
 * Passes callback the ViewBinding stored in the view's binding_reference tag; a missing tag makes
 * the cast throw.
 */
package talnolor

import android.view.View
import androidx.compose.ui.viewbinding.R
import androidx.viewbinding.ViewBinding

class ViewBindingCallback(val callback: (Any) -> Unit) : (View) -> Unit {
    override fun invoke(v: View) {
        val vb = v.getTag(R.id.binding_reference) as ViewBinding
        callback(vb)
    }
}
