/*
 * Abstract base that keeps a FragmentActivity as both hostActivity and context, and creates a
 * Handler and a TaskQueue; subclasses supply activity access, inflation, dumping, permission
 * checks and invalidation.
 */
package talnolor

import android.os.Handler
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import java.io.PrintWriter

abstract class ActivityHost<H>(
    activity: FragmentActivity
) : BaseActivityDelegate() {

    val hostActivity: FragmentActivity = activity
    val context: FragmentActivity = activity
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction needs a
     * thread that has one.
     */
    val handler = Handler()
    val taskQueue = TaskQueue()

    abstract fun getActivity(): FragmentActivity?

    abstract fun getLayoutInflater(): LayoutInflater?

    abstract fun dump(pw: PrintWriter, args: Array<String>?)

    abstract fun hasPermission(permission: String): Boolean

    abstract fun invalidate()
}
