/*
 * Key listener for a crop dialog that cancels the crop and closes the activity on back.
 */
package talnolor

import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

public class DialogKeyListener(private val activity: CropImageActivity) : DialogInterface.OnKeyListener {
    public override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back key released
        if (keyCode == 4 && event!!.action == 1) {
            this.activity.setResultCancel()
            this.activity.finish()
        }
        // Returning true for every key means the dialog consumes all key events, not only back.
        return true
    }
}
