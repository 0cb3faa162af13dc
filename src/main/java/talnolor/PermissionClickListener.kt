package talnolor

import android.view.View

/**
 * A click on a permission row hands the row to the list's callback.
 */
class PermissionClickListener(
    private val adapter: PermissionListAdapter,
    private val item: PermissionItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.callback?.onPermissionClicked(item)
    }
}
