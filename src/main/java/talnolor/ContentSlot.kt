/*
 * Content slot for a ContentScope that skips its group when the flags and composer allow it, and
 * otherwise renders ContentBody with a remembered ContentSlotBody built from the stored context.
 */
package talnolor

import android.content.Context

class ContentSlot(val context: Context) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        var flags = changed
        // Record whether the scope changed unless the caller already supplied that state
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContentBody(
                scope,
                0L,
                rememberLambda(891385413, ContentSlotBody(context), composer),
                composer,
                (flags and 0xe) or 0x180
            )
        }
    }
}
