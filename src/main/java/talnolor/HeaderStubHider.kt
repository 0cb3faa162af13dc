/*
 * Replaces inflation of the header stub with making the stub not visible.
 */
package talnolor

import android.view.ViewStub
import de.talnolor.utils.setVisible

class HeaderStubHider : ViewStubInflater() {
    override fun inflate(headerStub: ViewStub) {
        headerStub.setVisible(false)
    }
}
