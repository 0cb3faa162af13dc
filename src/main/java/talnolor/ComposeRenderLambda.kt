/*
 * Wraps a call to render as a Composer and Int function, so it can be passed wherever a composable
 * lambda is expected. The captured arguments are forwarded on every call.
 */
package talnolor

import androidx.compose.runtime.Composer

class ComposeRenderLambda(
    private val  startContent : ComposableContent2,
    private val  endContent : ComposableContent2,
    private val  title : ComposableContent2,
    private val subtitle : ComposableContent2,
    private val enabled : Boolean,
    private val sizeProvider : () -> Float,
    private val  categories : Int
) : Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {

    override fun invoke(p0: androidx.compose.runtime.Composer, p1: kotlin.Int) {
        // The Int argument is ignored. The flags come from categories with its lowest bit set, so
        // 4 becomes 5.
        render(startContent, endContent,title,subtitle, enabled,sizeProvider, p0, updateChangedFlags(categories or 1))
    }
}
