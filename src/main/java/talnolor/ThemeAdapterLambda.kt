/*
 * Composable lambda that wraps the content in MdcTheme and forwards the captured context and
 * flags. The incoming ints are ignored: the stored presetPosition, with its lowest bit set, passes
 * through ChangedFlags.update and is used as the changed value.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composer
import com.google.accompanist.themeadapter.material.MdcTheme

class ThemeAdapterLambda(
    val context: Context,
    val readColors: Boolean,
    val isFilterActive: Boolean,
    val linkColor: Boolean,
    val tintColor: Boolean,
    val alpha: Boolean,
    val content: ComposableContent2,
    val presetPosition: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, ints: Int) {
        MdcTheme(
            context,
            readColors,
            isFilterActive,
            linkColor,
            tintColor,
            alpha,
            content,
            composer,
            ChangedFlags.update(presetPosition or 1)
        )
    }
}
