package talnolor

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial

class SwitchVisibilityBinder(private val viewBinding: SwitchMaterial) : Function1<Boolean?, Unit> {
    override fun invoke(checked: Boolean?) {
        // The switch is hidden while there is no value
        val visible = checked != null
        // GONE also frees the layout space, unlike INVISIBLE.
        viewBinding.visibility = if (visible) View.VISIBLE else View.GONE
        // A null value leaves the hidden switch unchecked.
        viewBinding.isChecked = checked ?: false
    }
}
