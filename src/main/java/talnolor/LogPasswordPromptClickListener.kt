package talnolor

import android.view.View

/** A row value's click: counts towards the log screen password prompt of the app info screen. */
class LogPasswordPromptClickListener(private val prompt: LogPasswordPrompt) : View.OnClickListener {
    override fun onClick(view: View) = prompt.run()
}
