/*
 * Dialog fragment whose whole content is a Compose view: onCreate sets a light theme without a
 * title bar, and onCreateView returns a ComposeView that renders ComposeBody inside ApplyTheme.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import de.talnolor.style.ApplyTheme

class ComposeDialogFragment : DialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment reads its style when the dialog is built, so setStyle has to run here,
        // before onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()

        return ComposeView(context).apply {
            setViewCompositionStrategy(ComposeStrategies.Default)
            setContent {
                ApplyTheme {
                    ComposeBody(this)
                }
            }
        }
    }
}
