/*
 * Draws the QR code scanner's camera permission notice as a black, full-screen, scrollable area
 * with a centred heading, explanation and outlined button, all in white. CameraPermissionSection
 * only lays out the content and hands the button click to its caller, and ComposeBody supplies
 * that click: it opens the app's system settings, then dismisses the dialog around the view.
 */
package talnolor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.View
import de.talnolor.utils.openSystemPermissionSettingsForApp
import de.talnolor.android.R
import de.talnolor.style.LocalTypography

/**
 * Stateless: the caller decides what the button does, so the section itself never touches settings
 * or dialogs.
 */
@Composable
fun CameraPermissionSection(openPermissionSettings: () -> Unit) {
    // Vertical scrolling keeps the text and button reachable when the screen is too short for the
    // whole column.
    Box(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(39.dp),
            verticalArrangement = Arrangement.spacedBy(34.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Marked as a heading so accessibility services announce it as one.
            Text(
                text = stringResource(R.string.haf_settings_qr_code_scanner_camera_title),
                modifier = Modifier.semantics { heading() },
                color = Color.White,
                style = LocalTypography.current.headline,
            )
            Text(
                text = stringResource(R.string.haf_settings_qr_code_scanner_camera_text),
                color = Color.White,
                style = LocalTypography.current.body,
            )
            // The transparent background with a white border and white text keeps the button
            // readable on the black backdrop.
            OutlinedButton(
                onClick = openPermissionSettings,
                border = BorderStroke(1.dp, Color.White),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                ),
            ) {
                Text(text = stringResource(R.string.haf_settings_qr_code_scanner_camera_button))
            }
        }
    }
}

/**
 * The content of the QR code scanner's camera permission dialog (ComposeDialogFragment, which the
 * scan handler shows when the camera permission is refused): the camera permission section, whose
 * button opens the app's system settings and closes the dialog holding [view].
 */
@Composable
fun ComposeBody(view: View) {
    CameraPermissionSection {
        // The as? cast skips dismissal when the fragment holding the view is not a DialogFragment,
        // while the settings screen still opens.
        view.context.openSystemPermissionSettingsForApp()
        (FragmentManager.findFragment<Fragment>(view) as? DialogFragment)?.dismiss()
    }
}
