/*
 * Creates a new BaseInputConnection on the owner's view, with full editor mode off, each time it
 * is invoked.
 */
package talnolor

import android.view.inputmethod.BaseInputConnection

class InputConnectionFactory(owner: TextInputHost) : () -> BaseInputConnection {
    val owner: TextInputHost

    init {
        this.owner = owner
    }

    override fun invoke(): BaseInputConnection {
        return BaseInputConnection(owner.view, false)
    }
}
