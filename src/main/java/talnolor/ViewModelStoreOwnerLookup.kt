/*
 * Returns the ViewModelStoreOwner tagged on this view itself, or null when the tag is absent or of
 * another type.
 */
package talnolor

import android.view.View
import androidx.lifecycle.viewmodel.R
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreOwnerLookup : (View) -> ViewModelStoreOwner? {
    override fun invoke(view: View): ViewModelStoreOwner? {
        return view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner
    }
}
