/*
 * Open subclass of ContextComponent that is built from a Context alone.
 */
package talnolor

import android.content.Context

open class MapHostView
@JvmOverloads constructor(
    context: Context,
) : ContextComponent(context)
