/*
 * Composable that shows a drawable looked up by resource name, using the description as its
 * content description. When no name is given, it shows the description as text in the primary
 * content style.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import de.talnolor.utils.GraphicUtils

@Composable
fun ResourceIconContent(context: Context, resourceName : String?, description : String) {
    if (resourceName != null) {
        // The name is resolved to a drawable id at runtime through GraphicUtils, and that id goes
        // straight to painterResource.
        val resourceId = GraphicUtils.getDrawableResByName(context, resourceName)
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = description,
            modifier = androidx.compose.foundation.layout.b.a().d(androidx.compose.foundation.layout.g.a),
            contentScale = a02.a.c
        )
    } else {
        StyledContent(style = ContentStyle.PRIMARY) {
            Text(text = description)
        }
    }
}
