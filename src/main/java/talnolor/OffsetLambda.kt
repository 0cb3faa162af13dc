/*
 * Maps a MeasuredItem to a Span that starts at f minus b(), or to null when b() returns null.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object OffsetLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?) = (p1 as MeasuredItem).let { item ->
        item.b()?.let { offset -> Span(item.f.toLong().toInt() - offset.toInt(), 0) }
    }
}
