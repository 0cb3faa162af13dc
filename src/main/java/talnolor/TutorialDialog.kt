package talnolor

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * The tutorial, shown over an activity by the start (TutorialTask) and by the "tutorial" menu
 * action. Showing it stores the configured tutorial id (TUTORIAL_ID, "1" by default) as
 * "tutorialShown" in the "firststart" store, which the start compares to decide whether it shows
 * again.
 */
class TutorialDialog(activity: Activity) : AlertDialog(activity) {

    init {
        setTitle(R.string.haf_nav_title_tutorial)
        setMessage(activity.getString(R.string.haf_tutorial_text))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.haf_ok)) { _, _ -> }
    }

    override fun show() {
        super.show()
        StorageUtils.getStorage("firststart")
            .put("tutorialShown", AppConfig.instance.properties.getString("TUTORIAL_ID", "1"))
    }
}
