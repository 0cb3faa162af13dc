/*
 * When run, creates a shortcut dialog fragment with the provided params serialized into its
 * arguments and hands it to the consumer. When the provider returns null, nothing is created.
 */
package talnolor

import android.os.Bundle

internal class ShortcutEditorLauncher(
    private val paramsProvider: () -> TalnolorRequestParams?,
    private val fragmentConsumer: (ShortcutDialogFragment) -> Unit
) : Runnable {

    override fun run() {
        paramsProvider()
            ?.let { ShortcutDialogFragment() to it }
            ?.also { (f, params) ->
                f.arguments = Bundle().apply {
                    putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", params.serialize(0))
                }
            }
            ?.run { fragmentConsumer(first) }
    }
}
