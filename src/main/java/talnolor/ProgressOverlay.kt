/*
 * Composable that draws a Surface whose background and content colours come from the current value
 * of zw0.a, holding a padded Row with a single Column laid out by bs and r9.a settings.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun ProgressOverlay(model: OverlayModel, onClick: () -> Unit) {
    Surface(
        color = zw0.a.current.b(),
        contentColor = zw0.a.current.d()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = bs.a,
            verticalAlignment = r9.a.j
        ) {
            // weight(1f, true) gives the Column all width left in the Row and makes it fill that
            // width, since it is the Row's only weighted child.
            Column(
                modifier = Modifier.weight(1.0f, true).align(r9.a.k),
                verticalArrangement = bs.b,
                horizontalAlignment = r9.a.m
            ) {
                val context: Context = LocalContext.current
                throw NullPointerException()
            }
        }
    }
}
