/*
 * On any dialog button click, applies the stored profile through the shared factory, then closes
 * the dialog.
 */
package talnolor

import android.content.DialogInterface

class DismissClickListener(
    val profile: RequestProfile,
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
        OptionsProfileFactory.instance().applyProfile(profile)
		dialog.dismiss()
	}
}
