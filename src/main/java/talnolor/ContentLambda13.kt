/*
 * Restart callback that reruns FragmentContainer2.FragmentContainer with the stored content
 * factory, modifier and dismiss handler, using the composer passed as its first argument and the
 * saved changed flags with bit 0 set.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda13(
    @JvmField val content: Function3<LayoutInflater, ViewGroup, Boolean, Any?>,
    @JvmField val modifier: Modifier,
    @JvmField val onDismiss: Function1<Any?, Unit>,
    @JvmField val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as UiComposer
        val flags = ChangedFlags.update(changed or 1)
        FragmentContainer2.FragmentContainer(content, modifier, onDismiss, composer, flags)
        return Unit
    }
}
