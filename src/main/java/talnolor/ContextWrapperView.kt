/*
 * Open ContextComponent subclass whose only constructor passes the given Context to its
 * superclass.
 */
package talnolor

import android.content.Context

open class ContextWrapperView : ContextComponent {

    constructor(context: Context) : super(context)
    
}
