/*
 * An action for the More screen whose execute shows the dialog of a WhatsNewDialogBuilder made for
 * the given activity. It never has a badge, and its key is always null.
 */
package de.talnolor.app.menu

import android.app.Activity

import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.MoreScreenAction

import talnolor.WhatsNewDialogBuilder

object WhatsNew : MoreScreenAction {
    override val tag: String = ""

    override val title: Int = R.string.haf_settings_whatsnew

    override val icon: Int = R.drawable.haf_ic_settings_whatsnew

    override fun execute(activity: Activity) {
        WhatsNewDialogBuilder(activity).dialog.show()
    }

    override val hasBadge: Boolean
        get() = false

    override val key: String?
        get() = null
}
