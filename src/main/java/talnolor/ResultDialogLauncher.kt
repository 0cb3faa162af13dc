/*
 * Opens a LocationSearchScreen through navigation and gets its result back through the fragment
 * result API under requestKey. registerListener should run before results arrive. The callback is
 * then invoked only while lifecycleOwner is at least started.
 */
package talnolor

import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.LifecycleOwner

public class ResultDialogLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val talnolorViewNavigation: TalnolorViewNavigation,
    private val fragmentResultOwner: FragmentResultOwner,
    private val requestKey: String,
) : DialogLauncher {
    override fun registerListener(callback: DialogLauncher.DialogListener) {
        // Setting a listener again for the same requestKey replaces the earlier one, so only the
        // latest callback receives results.
        fragmentResultOwner.setFragmentResultListener(requestKey, lifecycleOwner, DialogLauncherResultListener(callback))
    }

    override fun show(config: SearchInputParams, hint: String?, requestId: Int) {

        val screen = LocationSearchScreen()
        SearchFragmentArguments.setArguments(screen, config, requestKey, requestId)
        if (hint != null) {
            screen.setTitle(hint)
        }
       talnolorViewNavigation.push(screen, null, 7)
    }
}
