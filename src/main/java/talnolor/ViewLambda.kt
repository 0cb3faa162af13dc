/*
 * Two shared function objects chosen by kind. IS_NULL (kind 0) reports whether its argument is
 * null. GET_PARENT (any other kind) casts its argument to View and returns the parent.
 */
package talnolor

import android.view.View
import android.view.ViewParent

class ViewLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                o == null
            }

            else -> {
                val view = o as View
                val parent: ViewParent? = view.parent
                // A null parent, or one that is not itself a View, yields null.
                if (parent is View) parent else null
            }
        }
    }

    companion object {
        @JvmField
        val IS_NULL = ViewLambda(0)

        @JvmField
        val GET_PARENT = ViewLambda(1)
    }
}
