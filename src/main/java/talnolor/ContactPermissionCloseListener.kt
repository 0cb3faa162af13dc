package talnolor

import android.view.View
import de.talnolor.utils.ContactPermissionUtils

/**
 * Closing the location search's contact permission notice: the first close starts the waiting
 * time before it is offered again, a later one closes it for good.
 */
class ContactPermissionCloseListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ContactPermissionUtils.setUserClosedPermissionInfo(false)
    }
}
