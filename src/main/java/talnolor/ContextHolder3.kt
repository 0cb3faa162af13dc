/*
 * Holds an Android Context as a single read-only property.
 */
package talnolor

import android.content.Context

internal class ContextHolder3(public val context: Context)
